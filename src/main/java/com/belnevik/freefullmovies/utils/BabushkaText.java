/*
 * A text view that collects styled pieces and renders them as one spannable string. Callers build
 * each Piece through Piece.Builder, add it, then call display(), which rebuilds the whole text
 * from the list; adding a piece changes nothing on screen until display() runs again.
 */
package com.belnevik.freefullmovies.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text is joined from pieces, each with its own colour, relative size and
 * style. Pieces are added with addPiece and shown by display().
 */
public class BabushkaText extends AppCompatTextView {

    /**
     * Never cleared in this class, so each display() shows every piece added since construction.
     */
    private final List<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    /** Sets the pieces, in the order added, as this view's text. */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // Example: after "Hi " (length 3), appending "there" gives start 3 and end 8, so the
            // spans cover only the new piece.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // A null colour adds no span, so the view's own text colour shows for this piece.
            if (piece.textColor != null) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Size and style spans are always set; with the defaults 1.0 and NORMAL they leave the
            // view's size and style as they are.
            builder.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /** One piece of text; unset values keep the view's own colour, size and style. */
    public static class Piece {
        private final String text;
        /**
         * Boxed so that null can mean no colour was chosen.
         */
        private final Integer textColor;
        private final float textSizeRelative;
        private final int style;

        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
            this.textSizeRelative = builder.textSizeRelative;
            this.style = builder.style;
        }

        public static class Builder {
            private final String text;
            private Integer textColor;
            /**
             * A factor on the view's text size: 1.0 keeps it, 1.5 makes a 14sp view show this
             * piece at 21sp.
             */
            private float textSizeRelative = 1.0F;
            private int style = android.graphics.Typeface.NORMAL;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder textSizeRelative(float textSizeRelative) {
                this.textSizeRelative = textSizeRelative;
                return this;
            }

            /** A Typeface style, e.g. Typeface.BOLD. */
            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}

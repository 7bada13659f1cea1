package com.belnevik.freefullmovies.listeners;

/**
 * Hands the position of a tapped related item to the registered screen.
 * Only the last listener set receives it.
 */
public class RelatedClickListener {

    private static final RelatedClickListener instance = new RelatedClickListener();
    private CustomStateRelatedClickListener listener;

    public interface CustomStateRelatedClickListener {
        void stateChangedRelatedVideos(int position);
    }

    public static RelatedClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateRelatedClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int position) {
        if (listener != null) {
            listener.stateChangedRelatedVideos(position);
        }
    }
}

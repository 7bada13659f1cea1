package com.belnevik.freefullmovies.listeners;

/**
 * Hands the position of a tapped list item to the registered screen.
 * Only the last listener set receives it.
 */
public class ViewAllCatClickListener {

    private static final ViewAllCatClickListener instance = new ViewAllCatClickListener();
    private CustomStateViewAllCatClickListener listener;

    public interface CustomStateViewAllCatClickListener {
        void stateChangedCatVideos(int position);
    }

    public static ViewAllCatClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateViewAllCatClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int position) {
        if (listener != null) {
            listener.stateChangedCatVideos(position);
        }
    }
}

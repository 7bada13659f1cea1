package com.belnevik.freefullmovies.listeners;

/**
 * Hands the position of a tapped video row to the registered listener.
 * Only the last listener set receives it.
 */
public class VideoClickListener {

    private static final VideoClickListener instance = new VideoClickListener();
    private CustomStateVideoClickListener listener;

    public interface CustomStateVideoClickListener {
        void stateChangedVideo(int position);
    }

    public static VideoClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateVideoClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int position) {
        if (listener != null) {
            listener.stateChangedVideo(position);
        }
    }
}

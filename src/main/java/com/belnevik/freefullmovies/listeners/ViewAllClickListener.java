package com.belnevik.freefullmovies.listeners;

/**
 * Hands the section whose "view all" was tapped to the registered screen.
 * Only the last listener set receives it.
 */
public class ViewAllClickListener {

    private static final ViewAllClickListener instance = new ViewAllClickListener();
    private CustomStateViewAllClickListener listener;

    public interface CustomStateViewAllClickListener {
        void stateChangedViewAllVideos(int section);
    }

    public static ViewAllClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateViewAllClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int section) {
        if (listener != null) {
            listener.stateChangedViewAllVideos(section);
        }
    }
}

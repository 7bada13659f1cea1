package com.belnevik.freefullmovies.listeners;

/**
 * Hands a tapped home-screen item (position, row type) to the registered screen.
 * Only the last listener set receives it.
 */
public class MainScreenClickListener {

    private static final MainScreenClickListener instance = new MainScreenClickListener();
    private CustomStateCategoryClickListener listener;

    public interface CustomStateCategoryClickListener {
        void stateChangedCategoryVideos(int position, int type);
    }

    public static MainScreenClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateCategoryClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int position, int type) {
        if (listener != null) {
            listener.stateChangedCategoryVideos(position, type);
        }
    }
}

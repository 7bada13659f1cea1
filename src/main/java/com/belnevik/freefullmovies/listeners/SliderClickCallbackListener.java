package com.belnevik.freefullmovies.listeners;

import android.net.Uri;

/**
 * Hands a slider tap (type, store link, code, extra, position) to the registered screen.
 * Only the last listener set receives it.
 */
public class SliderClickCallbackListener {

    private static final SliderClickCallbackListener instance = new SliderClickCallbackListener();
    private CustomStateClickListener listener;

    public interface CustomStateClickListener {
        void stateChangedClicked(int type, Uri url, String URL, String title, int clickPos);
    }

    public static SliderClickCallbackListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateClickListener listener) {
        this.listener = listener;
    }

    public void changeState(int type, Uri url, String URL, String title, int clickPos) {
        if (listener != null) {
            listener.stateChangedClicked(type, url, URL, title, clickPos);
        }
    }
}

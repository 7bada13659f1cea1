package com.belnevik.freefullmovies.listeners;

/**
 * Hands API results from CallServiceAsyncTask to the registered screen.
 * Only the last listener set receives it.
 */
public class CallBackOfAPIsListener {

    private static final CallBackOfAPIsListener instance = new CallBackOfAPIsListener();
    private CustomStateAPIListener listener;

    public interface CustomStateAPIListener {
        void stateChangedAPICall(String result, String asyncTaskName);
    }

    public static CallBackOfAPIsListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateAPIListener listener) {
        this.listener = listener;
    }

    public void changeState(String result, String asyncTaskName) {
        if (listener != null) {
            listener.stateChangedAPICall(result, asyncTaskName);
        }
    }
}

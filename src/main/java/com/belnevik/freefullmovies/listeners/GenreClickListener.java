package com.belnevik.freefullmovies.listeners;

/**
 * Hands a tapped genre name to the registered screen.
 * Only the last listener set receives it.
 */
public class GenreClickListener {

    private static final GenreClickListener instance = new GenreClickListener();
    private CustomStateGenreListener listener;

    public interface CustomStateGenreListener {
        void stateChangedGenre(String genre);
    }

    public static GenreClickListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateGenreListener listener) {
        this.listener = listener;
    }

    public void changeState(String genre) {
        if (listener != null) {
            listener.stateChangedGenre(genre);
        }
    }
}

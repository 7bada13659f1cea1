package com.belnevik.freefullmovies.listeners;

/**
 * Hands a favourite or unfavourite tap to the registered screen.
 * Only the last listener set receives it.
 */
public class CategoryFavUnFavListener {

    private static final CategoryFavUnFavListener instance = new CategoryFavUnFavListener();
    private CustomStateCategoryFavListener listener;

    public interface CustomStateCategoryFavListener {
        void stateChangedFavUnFav(String item, int position, int favType);
    }

    public static CategoryFavUnFavListener getInstance() {
        return instance;
    }

    public void setListener(CustomStateCategoryFavListener listener) {
        this.listener = listener;
    }

    public void changeState(String item, int position, int favType) {
        if (listener != null) {
            listener.stateChangedFavUnFav(item, position, favType);
        }
    }
}

package com.belnevik.freefullmovies;

/**
 * The player for pro_resolution "1": PlayerActivity, with the same extras and the same result on
 * back.
 */
public class FullscreenActivity extends PlayerActivity {
}

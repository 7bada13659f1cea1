package com.belnevik.freefullmovies.utils;

import com.belnevik.freefullmovies.models.Categories_Model;

import java.util.ArrayList;

/**
 * Values shared between screens for the whole session.
 */
public class Constant {

    // Ad requests made and ads that failed to show; reset in IntroActivity and reported on exit.
    public static int BRequest = 0, IRequest = 0;
    public static int bAdsNotShown = 0, iAdsNotShown = 0;

    // Items of the "view all" section MainActivity opens; the next screen reads them from here.
    public static ArrayList<Categories_Model> commonCatArrayList = new ArrayList<>();

    // YouTube thumbnail prefix: videoThumbUrl + videoId + "/hqdefault.jpg".
    public static final String videoThumbUrl = "https://img.youtube.com/vi/";
}

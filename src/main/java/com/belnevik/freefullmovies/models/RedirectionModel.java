package com.belnevik.freefullmovies.models;

import android.net.Uri;

public class RedirectionModel {

    public String appImage,
            isSliderRedirection,
            isSliderPlaylist,
            sliderPlaylistCode,
            isSingalSliderVideo,
            singalSliderVideoURL,
            maxRecords,
            appName,
            categoryGenre,
            categoryID, categoryProResolution,
            categoryProType, pro_rating,pro_direct,
        pro_cast;
    public Uri sliderRedirectionCode;

    public RedirectionModel(String appImage, String isSliderRedirection,
                            Uri sliderRedirectionCode, String isSliderPlaylist,
                            String sliderPlaylistCode, String isSingalSliderVideo,
                            String singalSliderVideoURL, String maxRecords, String appName,
                            String categoryGenre, String categoryID, String categoryProResolution, String categoryProType,
                            String pro_rating, String pro_direct, String pro_cast) {

        this.appImage = appImage;
        this.isSliderRedirection = isSliderRedirection;
        this.sliderRedirectionCode = sliderRedirectionCode;
        this.isSliderPlaylist = isSliderPlaylist;
        this.sliderPlaylistCode = sliderPlaylistCode;
        this.isSingalSliderVideo = isSingalSliderVideo;
        this.singalSliderVideoURL = singalSliderVideoURL;
        this.maxRecords = maxRecords;
        this.appName = appName;
        this.categoryGenre = categoryGenre;
        this.categoryID = categoryID;
        this.categoryProResolution = categoryProResolution;
        this.categoryProType = categoryProType;
        this.pro_rating = pro_rating;
        this.pro_direct = pro_direct;
        this.pro_cast = pro_cast;


    }
}

package com.belnevik.freefullmovies.models;

import android.net.Uri;

public class Video {

    private int id;

    private String videoId;
    private String videoTitle;
    private String videoDescription;
    private String videoImageURL;
    private String videoDuration;
    private Uri redirectionURL;
    private String redirectionImage;
    private String redirectionName;
    private String isRedirection;
    private String videoLikeDisLike;

    public Video() {
    }

    public Video(String videoId) {
        this.videoId = videoId;
    }

    public Video(String videoId, String videoTitle, String videoImageURL, String isRedirection, String videoLikeDisLike) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoImageURL = videoImageURL;
        this.isRedirection = isRedirection;
        this.videoLikeDisLike = videoLikeDisLike;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    public String getVideoImageURL() {
        return videoImageURL;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public Uri getRedirectionURL() {
        return redirectionURL;
    }

    public String getRedirectionImage() {
        return redirectionImage;
    }

    public String getRedirectionName() {
        return redirectionName;
    }

    public String getIsRedirection() {
        return isRedirection;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    public void setVideoImageURL(String videoImageURL) {
        this.videoImageURL = videoImageURL;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setRedirectionURL(Uri redirectionURL) {
        this.redirectionURL = redirectionURL;
    }

    public void setRedirectionImage(String redirectionImage) {
        this.redirectionImage = redirectionImage;
    }

    public void setRedirectionName(String redirectionName) {
        this.redirectionName = redirectionName;
    }

    public void setIsRedirection(String isRedirection) {
        this.isRedirection = isRedirection;
    }

    public String getVideoLikeDisLike() {
        return videoLikeDisLike;
    }

    public void setVideoLikeDisLike(String videoLikeDisLike) {
        this.videoLikeDisLike = videoLikeDisLike;
    }
}

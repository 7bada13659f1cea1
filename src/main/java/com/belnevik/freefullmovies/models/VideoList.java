package com.belnevik.freefullmovies.models;

import java.util.ArrayList;

public class VideoList {

    private String nextPageToken;
    private String totalPages;
    private ArrayList<Video> videoList;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        this.videoList = videoList;
    }
}

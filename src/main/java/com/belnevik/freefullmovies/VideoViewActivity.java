package com.belnevik.freefullmovies;

/**
 * Plays the YouTube video of the "videoId" extra on its embed page.
 */
public class VideoViewActivity extends WebViewPlayActivity {

    @Override
    protected String pageUrl() {
        return "https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId");
    }
}

/*
 * Initializes the Audience Network ads library once, when the application process starts, before
 * any screen opens.
 */
package com.belnevik.freefullmovies;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);

    }
}

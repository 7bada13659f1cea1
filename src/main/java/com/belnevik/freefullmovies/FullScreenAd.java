/*
 * Wraps an AdMob interstitial for a given unit id. StartLoadingAds requests an ad, and
 * displayInterstitial shows it only once it has loaded, doing nothing otherwise. Callers attach
 * their own listener to the public interstitialAd.
 */
package com.belnevik.freefullmovies;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreenAd {
  private Context context;
  public InterstitialAd interstitialAd;

  public FullScreenAd(Context c, String adKey) {
    context = c;
    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(adKey);
  }

  public AdListener adListener = new AdListener() {
    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLoaded() {
    }
  };

  public void StartLoadingAds() {
    AdRequest.Builder builder = new AdRequest.Builder();
    interstitialAd.loadAd(builder.build());
  }

  public void displayInterstitial() {
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }
}

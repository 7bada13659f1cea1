// Stand-in for the Audience Network SDK's InterstitialAdListener: the interstitial callbacks the
// app implements; the stand-in interstitial only ever calls onError.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

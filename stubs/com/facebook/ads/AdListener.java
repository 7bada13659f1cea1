// Stand-in for the Audience Network SDK's AdListener: the callbacks the app implements; the
// stand-in ads only ever call onError.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

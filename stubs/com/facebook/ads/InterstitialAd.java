// Stand-in for the Audience Network SDK's InterstitialAd: serves no ad. Each load reports "no
// fill" to the listener set at that time, posted on the main thread as the SDK does; isAdLoaded
// stays false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** No ad is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    /** After this no callback of a pending load reaches the listener. */
    @Override
    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}

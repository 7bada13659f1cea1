// Stand-in for the StartApp SDK's StartAppAd: serves no interstitial. showAd reports adNotDisplayed
// to its listener, posted on the main thread as the SDK does.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    /** The context may be null (a fragment's field made before it is attached); it is not used. */
    public StartAppAd(Context context) {
    }

    /** No splash screen is ever shown, so there is none to turn off. */
    public static void disableSplash() {
    }

    /** No interstitial is ever shown on its own, so there is none to turn off. */
    public static void disableAutoInterstitial() {
    }

    public boolean showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return false;
    }

    /** Nothing is shown, so there is nothing to pause. */
    public void onPause() {
    }
}

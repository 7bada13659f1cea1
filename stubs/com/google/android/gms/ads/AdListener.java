// Stand-in for the AdMob SDK's AdListener: the callbacks the app overrides; the stand-in ad views
// only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}

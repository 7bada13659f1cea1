// Stand-in for the Audience Network SDK's Ad: what its banner and interstitial have in common.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}

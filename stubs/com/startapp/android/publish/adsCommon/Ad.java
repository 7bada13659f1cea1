// Stand-in for the StartApp SDK's Ad: the ad handed to AdDisplayListener callbacks.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}

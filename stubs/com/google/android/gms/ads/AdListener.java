// Stand-in for the ad service's listener: the ad service is not rebuilt here, and this stand-in
// never calls it, since no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}

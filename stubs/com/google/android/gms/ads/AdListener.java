// Stand-in for the ad service's listener: the stand-in InterstitialAd calls onAdClosed when a
// shown ad is used up.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}

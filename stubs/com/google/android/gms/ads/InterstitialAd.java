// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad server here, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    // Never loaded, as there is no ad server.
    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing; the SDK shows a loaded ad full-screen.
     */
    public void show() {
    }
}

/*
 * Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): a request
 * "loads" at once, and showing closes it at once, so the launcher's ad counter runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            // Runs at once; the real ad calls this only when the user closes it.
            listener.onAdClosed();
        }
    }
}

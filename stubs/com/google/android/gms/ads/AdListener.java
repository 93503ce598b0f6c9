package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's banner listener: every event does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

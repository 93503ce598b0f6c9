package com.jalvonix.libhopebasepro;

import android.app.Activity;

/**
 * Stand-in for the ad library that shows full-screen ads on start and resume: there is no ad
 * service here, so nothing is shown.
 */
public class RunAppQA {
    public static void showAdsMode(Activity activity, int mode) {
    }

    public static void startADSMode(Activity activity) {
    }
}

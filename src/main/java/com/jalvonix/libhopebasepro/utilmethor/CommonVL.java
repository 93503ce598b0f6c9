/*
 * Holds the StartApp and AdMob ad ids; the two AdMob ids are non-final statics, so they can be
 * reassigned at runtime.
 */
package com.jalvonix.libhopebasepro.utilmethor;

public class CommonVL {
    public static final String STARTAPP_ID = "YOUR_STARTAPP_APP_ID";

    public static String id_apps_ads = "YOUR_ADMOB_APP_ID";
    public static String ad_unit_full = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
}

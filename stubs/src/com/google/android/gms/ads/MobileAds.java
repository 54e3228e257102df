/*
 * Stand-in for the ad service's start-up call (an ad service is not rebuilt here): it only lets
 * the launcher's call run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the library's initialize.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}

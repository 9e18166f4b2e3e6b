// Stand-in for the ad SDK's start-up (no registry here serves the SDK); there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}

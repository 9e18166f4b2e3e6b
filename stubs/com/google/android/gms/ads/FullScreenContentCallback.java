// Stand-in for the ad SDK's full-screen ad callback (no registry here serves the SDK).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}

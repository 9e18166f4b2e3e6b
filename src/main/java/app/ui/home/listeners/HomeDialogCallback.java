/*
 * Full-screen ad callback that clears the activity's interstitialAd once the ad is dismissed.
 */
package app.ui.home.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.mivivan.passwordgenerator.ui.home.HomeActivity;

public final class HomeDialogCallback extends FullScreenContentCallback {
    public final HomeActivity activity;

    // Drops the activity's interstitial ad reference
    @Override
    public void onAdDismissedFullScreenContent() {
        // With the field null, the generate listener's null check skips show until another ad is
        // assigned.
        this.activity.interstitialAd = null;
    }

    public HomeDialogCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

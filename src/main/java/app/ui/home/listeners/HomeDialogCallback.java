package app.ui.home.listeners;

import com.mivivan.passwordgenerator.ui.home.HomeActivity;

import d.b.b.b.a.k;

/**
 * With the field null, the generate listener skips showing on a roll of 3 and only calls
 * loadInterstitialAd.
 */
public final class HomeDialogCallback extends k {
    public final HomeActivity activity;

    // Drops the activity's interstitial ad reference
    @Override
    public void b() {
        this.activity.interstitialAd = null;
    }

    public HomeDialogCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }
}

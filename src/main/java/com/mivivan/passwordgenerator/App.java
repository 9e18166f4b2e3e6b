/*
 * Runs at process start: starts the Mobile Ads SDK, then maps the theme choice saved in private
 * preferences to an app-wide default night mode before any activity is created.
 */
package com.mivivan.passwordgenerator;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Mobile Ads SDK only once.
        MobileAds.initialize(this);

        // Night mode values: -1 follows the system, 1 is off, 2 is on.
        int themeMode = -1;

        SharedPreferences prefs = getSharedPreferences("app_settings_prefs", MODE_PRIVATE);
        String mode = prefs.getString("theme_mode", "");

        if (mode != null) {
            // Unknown values, including the default when nothing is saved, keep -1 and so follow
            // the system.
            switch (mode) {
                case "night_mode_no": {
                    themeMode = 1;
                    break;
                }
                case "night_mode_yes": {
                    themeMode = 2;
                    break;
                }
            }
        }

        AppCompatDelegate.setDefaultNightMode(themeMode);
    }

}

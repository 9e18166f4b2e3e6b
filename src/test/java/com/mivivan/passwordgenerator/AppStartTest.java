/*
 * Starts the app the way the launcher does and checks the home screen's first state, then checks
 * that App.onCreate turns each saved theme_mode string into AppCompat's default night mode.
 */
package com.mivivan.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.mivivan.passwordgenerator.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void close() {
        Launcher.closeAll();
    }

    @Test
    public void homeScreenComesUpFromTheManifest() throws Exception {
        HomeActivity activity = Launcher.start();

        assertSame(RuntimeEnvironment.getApplication(), activity.getApplication());
        assertEquals(App.class, activity.getApplication().getClass());
        assertEquals("Password Generator", text(activity, R.id.toolbar__label__toolbar_title));
        assertEquals("30", text(activity, R.id.activity_home__input__length));
        assertEquals("2", text(activity, R.id.activity_home__input__quantity));
        // The symbols field starts with the activity's own symbols string.
        assertEquals(activity.symbols, text(activity, R.id.activity_home__input__symbols));
    }

    @Test
    public void savedThemeModeAppliesAtStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        String[] saved = {"night_mode_yes", "night_mode_no", "night_mode_auto", "other", null};
        // 2, 1 and -1 are MODE_NIGHT_YES, MODE_NIGHT_NO and MODE_NIGHT_FOLLOW_SYSTEM; an unknown
        // value or none at all follows the system.
        int[] expected = {2, 1, -1, -1, -1};
        for (int i = 0; i < saved.length; i++) {
            // commit writes at once, and putString with null removes the key, so onCreate sees
            // each case.
            app.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE).edit()
                    .putString("theme_mode", saved[i]).commit();
            // Runs onCreate again on the one Application rather than starting a new app.
            app.onCreate();
            assertEquals(String.valueOf(saved[i]), expected[i], AppCompatDelegate.getDefaultNightMode());
        }
    }

    static String text(HomeActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}

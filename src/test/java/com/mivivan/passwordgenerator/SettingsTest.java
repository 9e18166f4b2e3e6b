/*
 * Opens the settings sheet through the toolbar menu and checks its rows: rate opens the store
 * page, share offers plain text, and theme opens a dialog that saves the chosen mode in
 * app_settings_prefs, applies it to AppCompat and recreates the activity only when the look
 * changes. Helpers idle the main looper after each click so fragment transactions and dismissals
 * finish before the checks.
 */
package com.mivivan.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;


import org.junit.Test;

import app.theme.dialog.OptionsBottomSheet;
import app.theme.dialog.ThemeDialog;

public class SettingsTest extends HomeTest {

    /**
     * Store page both the rate row and the share text point at.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.mivivan.passwordgenerator";

    @Test
    public void settingsItemShowsTheOptionsSheet() {
        OptionsBottomSheet sheet = openSheet();
        // The sheet's listener is the very activity that opened it.
        assertSame(activity, sheet.listener);
        for (int id : new int[]{R.id.options__label__title, R.id.options__label__rate_app,
                R.id.options__label__share_app, R.id.options__label__theme}) {
            assertTrue(sheet.getView().findViewById(id).isShown());
        }
    }

    @Test
    public void rateRowOpensTheStoreListing() {
        OptionsBottomSheet sheet = openSheet();
        tap(sheet, R.id.options__label__rate_app);
        // Takes the next recorded start off Robolectric's queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE, started.getDataString());
        // Each row tap also dismisses the sheet.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void shareRowOffersAPlainTextShare() {
        OptionsBottomSheet sheet = openSheet();
        tap(sheet, R.id.options__label__share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is the share_app_content format filled with the app name and store link.
        assertEquals(activity.getString(R.string.share_app_content, "Password Generator", STORE),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void themeRowOpensThemeDialogAndNightIsSavedAndApplied() {
        OptionsBottomSheet sheet = openSheet();
        tap(sheet, R.id.options__label__theme);
        assertFalse(sheet.isAdded());
        ThemeDialog dialog = themeDialog();
        // With no theme saved, auto is the checked choice.
        assertTrue(radio(dialog, R.id.dialog_theme__radio_button__auto).isChecked());
        int screenWidth = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        // The dialog's window is 150 pixels narrower than the screen.
        assertEquals(screenWidth - 150, dialog.getDialog().getWindow().getAttributes().width);

        tap(dialog, R.id.dialog_theme__radio_button__night);
        // Night is saved as night_mode_yes, the same string App.onCreate reads at start.
        assertEquals("night_mode_yes", prefs().getString("theme_mode", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(dialog.isAdded());
        // True once the activity has asked to be recreated for the new mode.
        assertTrue(activity.isChangingConfigurations());
    }

    @Test
    public void themeDialogShowsSavedModeClosesAndRecreatesOnlyOnChange() {
        prefs().edit().putString("theme_mode", "night_mode_no").commit();
        // Saved and applied both, so the dialog shows day and the delegate already matches.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        ThemeDialog dialog = openThemeDialog();
        assertTrue(radio(dialog, R.id.dialog_theme__radio_button__day).isChecked());
        // The close label leaves the saved mode untouched.
        tap(dialog, R.id.dialog_policy__label__close_dialog);
        assertFalse(dialog.isAdded());
        assertEquals("night_mode_no", prefs().getString("theme_mode", null));

        dialog = openThemeDialog();
        // Choosing the mode already in force closes the dialog without recreating the activity.
        tap(dialog, R.id.dialog_theme__radio_button__day);
        assertFalse(dialog.isAdded());
        assertFalse(activity.isChangingConfigurations());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Auto keeps the day look here, so only the dialog's own check recreates the activity.
        dialog = openThemeDialog();
        tap(dialog, R.id.dialog_theme__radio_button__auto);
        assertEquals("night_mode_auto", prefs().getString("theme_mode", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertTrue(activity.isChangingConfigurations());
    }

    private ThemeDialog openThemeDialog() {
        // The sheet closes after each tap, so every theme dialog is reached through a fresh sheet.
        tap(openSheet(), R.id.options__label__theme);
        return themeDialog();
    }

    private OptionsBottomSheet openSheet() {
        // Clicks the toolbar's settings item as the menu would; idling lets the sheet's fragment
        // transaction commit.
        shadowOf(activity).clickMenuItem(R.id.open_settings);
        idle();
        return (OptionsBottomSheet) shown(OptionsBottomSheet.class);
    }

    private ThemeDialog themeDialog() {
        return (ThemeDialog) shown(ThemeDialog.class);
    }

    /**
     * Finds a shown dialog fragment of the given class, failing with its name if there is none.
     */
    private Fragment shown(Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static RadioButton radio(ThemeDialog dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    private void tap(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private SharedPreferences prefs() {
        // The file and key App reads at start, so values written here drive it.
        return activity.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the home screen by clicks and typed text, then checks the passwords the Generate button
 * lists: their count, length and characters, the unique and remove options, the toasts for bad
 * input, the length and quantity filters, each row's strength display and copy on tap, and the
 * interstitial ad swap. generate() clicks Generate and reads the adapter's list, so each check
 * reads exactly what the rows would show.
 */
package com.mivivan.passwordgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.password.adapter.PasswordAdapter;

public class GenerateTest extends HomeTest {

    /**
     * Pools the passwords are checked against; the activity's symbols string is the fourth.
     */
    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    private static final String DIGITS = "0123456789";

    @Test
    public void generateListsQuantityPasswordsOfLengthFromEnabledTypes() {
        type(R.id.activity_home__input__length, "12");
        type(R.id.activity_home__input__quantity, "3");
        List<String> first = generate();
        assertEquals(3, first.size());
        for (String password : first) {
            assertEquals(12, password.length());
            // With every switch at its start state all four pools may appear.
            assertOnlyFrom(UPPER + LOWER + DIGITS + activity.symbols, password);
        }

        click(R.id.activity_home__switch__upper_case);
        click(R.id.activity_home__switch__lower_case);
        // The test allows only # and ! beside the digits, so the space typed between them must
        // never be drawn.
        type(R.id.activity_home__input__symbols, "# !");
        type(R.id.activity_home__input__quantity, "2");
        List<String> second = generate();
        assertEquals(2, second.size());
        for (String password : second) {
            assertOnlyFrom(DIGITS + "#!", password);
        }
        // The adapter holds exactly the latest quantity, 2, not the 3 from before.
        assertEquals(2, recycler().getAdapter().getItemCount());
    }

    @Test
    public void eachMissingInputToastsItsOwnMessageAndListsNothing() {
        type(R.id.activity_home__input__length, "");
        assertError(R.string.password_length_greater_than_zero);

        type(R.id.activity_home__input__length, "8");
        type(R.id.activity_home__input__quantity, "");
        assertError(R.string.password_quantity_greater_than_zero);

        type(R.id.activity_home__input__quantity, "2");
        click(R.id.activity_home__switch__upper_case);
        click(R.id.activity_home__switch__lower_case);
        click(R.id.activity_home__switch__numbers);
        assertError(R.string.no_options_selected_error);
    }

    @Test
    public void removeSwitchDropsTheTypedCharacters() {
        click(R.id.activity_home__switch__symbols);
        // Symbols off and remove on, so only letters and digits minus the remove list stay.
        click(R.id.activity_home__switch__remove);
        type(R.id.activity_home__input__remove, "ABCDEFGHIJKLMabcdefghijklm01234");
        type(R.id.activity_home__input__length, "40");
        type(R.id.activity_home__input__quantity, "5");
        for (String password : generate()) {
            assertEquals(40, password.length());
            // Removing A–M, a–m and 0–4 leaves N–Z, n–z and 5–9.
            assertOnlyFrom("NOPQRSTUVWXYZnopqrstuvwxyz56789", password);
        }
    }

    @Test
    public void uniqueSwitchAvoidsRepeatsUpToLength25() {
        // Numbers off leaves letters and symbols as the pool.
        click(R.id.activity_home__switch__numbers);
        click(R.id.activity_home__switch__unique_chars);
        type(R.id.activity_home__input__length, "25");
        type(R.id.activity_home__input__quantity, "9");
        for (String password : generate()) {
            assertEquals(25, password.length());
            // assertNoRepeats folds case, so A and a count as the same character here.
            assertNoRepeats(password);
        }

        // Fewer candidates than the length: the draws run out instead of hanging.
        click(R.id.activity_home__switch__remove);
        // Only Y, Z, y and z stay with # and !; folded by case that is four distinct characters,
        // so no password can reach 25 and its length goes unchecked.
        type(R.id.activity_home__input__remove, "ABCDEFGHIJKLMNOPQRSTUVWXabcdefghijklmnopqrstuvwx");
        type(R.id.activity_home__input__symbols, "#!");
        for (String password : generate()) {
            assertOnlyFrom("YZyz#!", password);
            assertNoRepeats(password);
        }
    }

    private static void assertNoRepeats(String password) {
        Set<Character> seen = new HashSet<>();
        for (char c : password.toLowerCase().toCharArray()) {
            assertTrue(password, seen.add(c));
        }
    }

    @Test
    public void inputFiltersKeepLengthAndQuantityInBounds() {
        Editable quantity = ((EditText) activity.findViewById(R.id.activity_home__input__quantity)).getText();
        // The quantity starts at "2": "0" falls below the minimum and "20" above the maximum, so
        // both edits are undone.
        quantity.replace(0, 1, "0");
        assertEquals("2", quantity.toString());
        quantity.append("0");
        assertEquals("2", quantity.toString());
        // Clearing is let through even though empty is no number.
        quantity.clear();
        assertEquals("", quantity.toString());
        quantity.append("9");
        assertEquals("9", quantity.toString());

        Editable length = ((EditText) activity.findViewById(R.id.activity_home__input__length)).getText();
        // The length starts at "30"; "300" fits, "3000" is too big and "x" is not a number.
        length.append("0");
        assertEquals("300", length.toString());
        length.append("0");
        assertEquals("300", length.toString());
        length.replace(0, 3, "x");
        assertEquals("300", length.toString());
    }

    @Test
    public void rowsShowStrengthWordBarAndColourFromEntropy() {
        String[] words = activity.getResources().getStringArray(R.array.other_password_strength);
        // Entropies 47, 51, 84, 121 and 182 bits: one password a threshold band.
        List<String> passwords = Arrays.asList("abcdefghij", "abcdefghijk", "abcdefghijklmnopqr",
                "aB3!cD4?eF5.gH6,iJ7;", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef");
        String[] expectedWords = {words[0], words[1], words[2], words[3], words[4]};
        int[] expectedProgress = {42, 46, 75, 100, 100};
        int[] expectedColours = {R.color.fire_opal, R.color.orange_web, R.color.pear, R.color.mantis,
                R.color.heliotrope};
        // A layout manager is needed before the recycler can lay out any row; the adapter is set
        // directly, so these five passwords skip generation.
        recycler().setLayoutManager(new LinearLayoutManager(activity));
        recycler().setAdapter(new PasswordAdapter(passwords));
        // Rows exist only once laid out, so without this findViewHolderForAdapterPosition would
        // give null.
        layout();
        for (int i = 0; i < passwords.size(); i++) {
            RecyclerView.ViewHolder row = recycler().findViewHolderForAdapterPosition(i);
            assertEquals(passwords.get(i), text(row, R.id.password_row__label__characters));
            TextView strength = row.itemView.findViewById(R.id.password_row__label__strength);
            assertEquals(expectedWords[i], strength.getText().toString());
            assertEquals(activity.getColor(expectedColours[i]), strength.getCurrentTextColor());
            ProgressBar bar = row.itemView.findViewById(R.id.password_row__progress__strength);
            assertEquals(passwords.get(i), expectedProgress[i], bar.getProgress());
            // The progress layer, not the whole bar, carries the band colour as a SRC_ATOP filter;
            // BlendModeColorFilter compares by colour and mode.
            assertEquals(new BlendModeColorFilter(activity.getColor(expectedColours[i]), BlendMode.SRC_ATOP),
                    ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getColorFilter());
        }
    }

    @Test
    public void generatedRowsShowStrengthAndTapCopiesThatRow() {
        // Quantity stays at its default 2, so index 1 is the last row; at 60 characters it gets
        // the top word, words[4].
        type(R.id.activity_home__input__length, "60");
        List<String> passwords = generate();
        layout();
        String[] words = activity.getResources().getStringArray(R.array.other_password_strength);
        RecyclerView.ViewHolder second = recycler().findViewHolderForAdapterPosition(1);
        assertEquals(passwords.get(1), text(second, R.id.password_row__label__characters));
        assertEquals(words[4], text(second, R.id.password_row__label__strength));

        // A tap on a row copies that row's text, not the first one's, and toasts.
        second.itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(passwords.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesEnableAndDisableTheirFields() {
        View removeLayout = activity.findViewById(R.id.activity_home__text_input__remove);
        View symbolsLayout = activity.findViewById(R.id.activity_home__text_input__symbols);
        assertTrue(symbolsLayout.isEnabled());
        // The remove field starts disabled and the symbols field enabled, matching their switches'
        // start states.
        assertFalse(removeLayout.isEnabled());

        click(R.id.activity_home__switch__symbols);
        assertFalse(symbolsLayout.isEnabled());
        click(R.id.activity_home__switch__symbols);
        assertTrue(symbolsLayout.isEnabled());

        click(R.id.activity_home__switch__remove);
        assertTrue(removeLayout.isEnabled());
        // The inner input is enabled too, not just its layout.
        assertTrue(activity.findViewById(R.id.activity_home__input__remove).isEnabled());
        click(R.id.activity_home__switch__remove);
        assertFalse(removeLayout.isEnabled());
    }

    @Test
    public void rollOfThreeShowsTheHeldInterstitialAndLoadsAnother() {
        InterstitialAd held = activity.interstitialAd;
        assertNotNull(held);
        // Generate until the held ad is swapped, capped at 300 clicks so a run that never swaps
        // fails instead of looping forever.
        for (int i = 0; i < 300 && activity.interstitialAd == held; i++) {
            generate();
        }
        assertNotNull(activity.interstitialAd);
        // The stub's load hands back a new ad at once, so the swap is visible right after the
        // click.
        assertNotSame(held, activity.interstitialAd);

        // The held ad's dismissal went to HomeDialogCallback, which drops the activity's ad.
        held.show(activity);
        assertNull(activity.interstitialAd);
    }

    private void assertError(int message) {
        // Reset so the latest toast can only come from this click.
        ShadowToast.reset();
        Object adapter = recycler().getAdapter();
        click(R.id.activity_home__btn__generate_password);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        // The adapter is the same object as before, so nothing new was listed; before any generate
        // both sides may be null.
        assertEquals(adapter, recycler().getAdapter());
    }

    private static void assertOnlyFrom(String allowed, String password) {
        for (char c : password.toCharArray()) {
            assertTrue(password + " has " + c, allowed.indexOf(c) >= 0);
        }
    }

    private List<String> generate() {
        click(R.id.activity_home__btn__generate_password);
        // Reads the adapter's own list, the one its rows show.
        return ((PasswordAdapter) recycler().getAdapter()).passwords;
    }

    private RecyclerView recycler() {
        return activity.findViewById(R.id.activity_home__recycler_view__passwords);
    }

    private void layout() {
        // Runs pending main-thread work first so the recycler has its latest adapter state.
        shadowOf(Looper.getMainLooper()).idle();
        int exactly = View.MeasureSpec.EXACTLY;
        // An exact 1000 by 4000 size, so the recycler lays out as many rows as fit in that height.
        recycler().measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        recycler().layout(0, 0, 1000, 4000);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * setText passes through the field's input filters, as typing would.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}

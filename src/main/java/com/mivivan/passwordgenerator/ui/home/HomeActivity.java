/*
 * Hosts the password generator screen: onCreate inflates the layout, looks up every view into a
 * MainBinding, installs the toolbar, input limits, click listeners and ads, and fills the inputs
 * with the default symbols, length and quantity. Generation is started by a listener that receives
 * the binding and this activity. Each append helper adds at most one random character to the
 * shared password field, drawn from a caller's list minus the characters typed into the remove
 * input and minus whitespace. All draws use one static SecureRandom. The PasswordActions callbacks
 * open the theme dialog, the store page and a share chooser.
 */
package com.mivivan.passwordgenerator.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.splashscreen.SplashScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivivan.passwordgenerator.R;

import app.password.binding.MainBinding;
import app.password.binding.ToolbarBinding;
import app.password.generator.filter.InputFilterMinMax;
import app.password.listener.PasswordActions;
import app.theme.dialog.OptionsBottomSheet;
import app.theme.dialog.ThemeDialog;
import app.ui.home.listeners.AllowRemoveCharsClickListener;
import app.ui.home.listeners.AllowSpecialCharsClickListener;
import app.ui.home.listeners.GeneratePasswordClickListener;
import app.ui.home.listeners.HomeDialogCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class HomeActivity extends AppCompatActivity implements PasswordActions {

    public static final int ZERO = 0;

    /**
     * Views of activity_home, set in onCreate only after every lookup succeeds and set back to
     * null in onDestroy, so code running outside that span must handle null.
     */
    public MainBinding binding;

    /**
     * Set asynchronously by loadInterstitialAd's callback: the loaded ad on success, null on
     * failure; it stays null until a load completes.
     */
    public InterstitialAd interstitialAd;

    /**
     * Password being built; each append helper call either replaces it with a string one character
     * longer or leaves it unchanged.
     */
    public String password = "";

    /**
     * Initial text of the length input, inside the bounds 1 and 999 given to its filter in
     * onCreate.
     */
    public final int defaultLength = 30;

    /**
     * Initial text of the quantity input, inside the bounds 1 and 9 given to its filter in
     * onCreate.
     */
    public final int defaultQuantity = 2;

    /**
     * Default contents of the symbols input, written there at the end of onCreate.
     */
    public final String symbols = "`\"!?,.:;$%&@~#()<>{}[]_*-";

    /**
     * Static, so every instance and every draw shares this one generator.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Picks an element uniformly: nextInt(size) yields an index from 0 to size - 1, e.g. size 3
     * gives index 0, 1 or 2. Callers must pass a non-empty list, otherwise NoSuchElementException
     * is thrown.
     */
    private static char randomChar(List<Character> candidates) {
        if (candidates.isEmpty()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return candidates.get(RANDOM.nextInt(candidates.size())).charValue();
    }

    /**
     * Appends one random character from list to password, e.g. with list a to z and remove text
     * "aeo", 23 letters remain and one of them is appended. If nothing remains, password is left
     * as is; if only whitespace remains, candidates is empty and randomChar throws.
     */
    public final void appendAllowedChar(MainBinding mainBinding,
                                        List<Character> list) {
        List<Character> removeChars = StringsKt.toList(String.valueOf(mainBinding.removeInput.getText()));
        // This changes the caller's list in place, and removeAll deletes every occurrence, so
        // duplicates of a removed character go too.
        list.removeAll(removeChars);

        if (list.isEmpty()) return;

        StringBuilder builder = new StringBuilder().append(password);
        List<Character> candidates = new ArrayList<>();
        for (Character character : list) {
            if (!CharsKt.isWhitespace(character)) {
                candidates.add(character);
            }
        }
        char anyChar = randomChar(candidates);

        password = builder.append(anyChar).toString();
    }

    /**
     * Like appendAllowedChar, but it only appends a character not already in password, comparing
     * without case, and appends nothing once every candidate is in password.
     */
    public final void appendUniqueAllowedChar(MainBinding mainBinding,
                                              List<Character> list) {
        // As in appendAllowedChar, the caller's list loses every character typed in the remove
        // input.
        List<Character> removeChars = StringsKt.toList(String.valueOf(mainBinding.removeInput.getText()));
        list.removeAll(removeChars);

        if (list.isEmpty()) return;

        List<Character> candidates = new ArrayList<>();
        for (Character character : list) {
            // The argument true makes contains ignore case, so with password "aB" both 'A' and 'b'
            // are left out, as is any whitespace.
            if (!CharsKt.isWhitespace(character) && !StringsKt.contains(password, String.valueOf(character), true)) {
                candidates.add(character);
            }
        }
        // Returns without appending when every remaining character already occurs in password,
        // e.g. list [a, b] and password "AB"; this also keeps randomChar from receiving an empty
        // list.
        if (candidates.isEmpty()) return;
        char anyChar = randomChar(candidates);
        String s = String.valueOf(anyChar);

        // Draw again while the character is already in the password (ignoring case).
        while (StringsKt.contains(password, s, true)) {
            candidates = new ArrayList<>();
            for (Character character : list) {
                if (!CharsKt.isWhitespace(character)) {
                    candidates.add(character);
                }
            }
            s = String.valueOf(randomChar(candidates));
        }

        password = (new StringBuilder()).append(password).append(s).toString();
    }

    /**
     * True only when the unique-characters switch is on and the typed length is below 26, e.g. 25
     * gives true and 26 gives false. parseInt throws NumberFormatException when the length text is
     * empty or not a number, so callers depend on that field holding digits.
     */
    public final boolean canUseUniqueChars(MainBinding mainBinding) {
        return mainBinding.uniqueCharsSwitch.isChecked()
                && 26 > Integer.parseInt(String.valueOf(mainBinding.lengthInput.getText()));
    }

    /**
     * Requests an interstitial asynchronously; the result arrives later in the callback, which
     * stores it and attaches a HomeDialogCallback for this activity.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new HomeDialogCallback(HomeActivity.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field means a failed load leaves no earlier ad in place.
                interstitialAd = null;
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Picks the API 31+ or the older splash screen implementation by itself.
        SplashScreen.installSplashScreen(this);

        LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated without a parent and not attached; it becomes the content view only after every
        // required view has been found.
        View inflated = layoutInflater.inflate(R.layout.activity_home, null, false);

        // Look up every view of the layout; missingId holds the id being looked up.
        MainBinding mainBinding = null;
        int missingId;
        // Each lookup sets missingId first, so when a null result breaks out of this labeled
        // block, missingId names the view that was not found and mainBinding is still null.
        bind:
        {
            missingId = R.id.activity_home__ad_view__banner;
            AdView bannerView = (AdView) inflated.findViewById(missingId);
            if (bannerView == null) break bind;

            missingId = R.id.activity_home__btn__generate_password;
            AppCompatButton generateButton = (AppCompatButton) inflated.findViewById(missingId);
            if (generateButton == null) break bind;

            missingId = R.id.activity_home__input__length;
            TextInputEditText lengthInput = (TextInputEditText) inflated.findViewById(missingId);
            if (lengthInput == null) break bind;

            missingId = R.id.activity_home__input__quantity;
            TextInputEditText quantityInput = (TextInputEditText) inflated.findViewById(missingId);
            if (quantityInput == null) break bind;

            missingId = R.id.activity_home__input__remove;
            TextInputEditText removeInput = (TextInputEditText) inflated.findViewById(missingId);
            if (removeInput == null) break bind;

            missingId = R.id.activity_home__input__symbols;
            TextInputEditText symbolsInput = (TextInputEditText) inflated.findViewById(missingId);
            if (symbolsInput == null) break bind;

            missingId = R.id.activity_home__label__lower_case;
            AppCompatTextView lowerCaseLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (lowerCaseLabel == null) break bind;

            missingId = R.id.activity_home__label__numbers;
            AppCompatTextView numbersLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (numbersLabel == null) break bind;

            missingId = R.id.activity_home__label__remove;
            AppCompatTextView removeLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (removeLabel == null) break bind;

            missingId = R.id.activity_home__label__symbols;
            AppCompatTextView symbolsLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (symbolsLabel == null) break bind;

            missingId = R.id.activity_home__label__unique_chars;
            AppCompatTextView uniqueCharsLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (uniqueCharsLabel == null) break bind;

            missingId = R.id.activity_home__label__upper_case;
            AppCompatTextView upperCaseLabel = (AppCompatTextView) inflated.findViewById(missingId);
            if (upperCaseLabel == null) break bind;

            missingId = R.id.activity_home__recycler_view__passwords;
            RecyclerView passwordsList = (RecyclerView) inflated.findViewById(missingId);
            if (passwordsList == null) break bind;

            missingId = R.id.activity_home__switch__lower_case;
            SwitchMaterial lowerCaseSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (lowerCaseSwitch == null) break bind;

            missingId = R.id.activity_home__switch__numbers;
            SwitchMaterial numbersSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (numbersSwitch == null) break bind;

            missingId = R.id.activity_home__switch__remove;
            SwitchMaterial removeSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (removeSwitch == null) break bind;

            missingId = R.id.activity_home__switch__symbols;
            SwitchMaterial symbolsSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (symbolsSwitch == null) break bind;

            missingId = R.id.activity_home__switch__unique_chars;
            SwitchMaterial uniqueCharsSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (uniqueCharsSwitch == null) break bind;

            missingId = R.id.activity_home__switch__upper_case;
            SwitchMaterial upperCaseSwitch = (SwitchMaterial) inflated.findViewById(missingId);
            if (upperCaseSwitch == null) break bind;

            missingId = R.id.activity_home__text_input__length;
            TextInputLayout lengthLayout = (TextInputLayout) inflated.findViewById(missingId);
            if (lengthLayout == null) break bind;

            missingId = R.id.activity_home__text_input__quantity;
            TextInputLayout quantityLayout = (TextInputLayout) inflated.findViewById(missingId);
            if (quantityLayout == null) break bind;

            missingId = R.id.activity_home__text_input__remove;
            TextInputLayout removeLayout = (TextInputLayout) inflated.findViewById(missingId);
            if (removeLayout == null) break bind;

            missingId = R.id.activity_home__text_input__symbols;
            TextInputLayout symbolsLayout = (TextInputLayout) inflated.findViewById(missingId);
            if (symbolsLayout == null) break bind;

            missingId = R.id.activity_home__toolbar__action_bar;
            View toolbarView = inflated.findViewById(missingId);
            if (toolbarView == null) break bind;

            // The title is looked up inside the toolbar view and, unlike the other views, its
            // absence throws right here, naming the title's own id.
            AppCompatTextView toolbarTitle = (AppCompatTextView) toolbarView.findViewById(R.id.toolbar__label__toolbar_title);
            if (toolbarTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(toolbarView.getResources().getResourceName(R.id.toolbar__label__toolbar_title)));
            }
            ToolbarBinding toolbarBinding = new ToolbarBinding((MaterialToolbar) toolbarView, toolbarTitle);

            // Reached only when every lookup succeeded; the root is cast to ConstraintLayout and
            // the toolbar view to MaterialToolbar.
            mainBinding = new MainBinding((ConstraintLayout) inflated, bannerView, generateButton, lengthInput,
                    quantityInput, removeInput, symbolsInput, lowerCaseLabel, numbersLabel,
                    removeLabel, symbolsLabel, uniqueCharsLabel, upperCaseLabel, passwordsList,
                    lowerCaseSwitch, numbersSwitch, removeSwitch,
                    symbolsSwitch, uniqueCharsSwitch, upperCaseSwitch, lengthLayout,
                    quantityLayout, removeLayout, symbolsLayout, toolbarBinding);
        }

        // A break out of bind leaves mainBinding null; the message carries the resource name for
        // missingId, e.g. the unique-characters switch id when that lookup was the one that
        // failed.
        if (mainBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(inflated.getResources().getResourceName(missingId)));
        }

        // Stored before setContentView; the steps below read this.binding again and check it for
        // null each time.
        this.binding = mainBinding;
        this.setContentView(inflated);

        // Set the Toolbar as the Activity's Action Bar.
        MaterialToolbar actionBar = null;

        MainBinding homeBinding = this.binding;

        if (homeBinding != null) {
            ToolbarBinding toolbinding = homeBinding.toolbarBinding;

            if (toolbinding != null) {
                actionBar = toolbinding.toolbar;
            }
        }

        // Installs the toolbar from the binding, or null when no toolbar binding is present.
        this.getDelegate().setSupportActionBar(actionBar);

        ActionBar supportActionBar = this.getSupportActionBar();

        if (supportActionBar != null) {
            // The built-in title is hidden because the toolbar's own title text view shows the app
            // name below.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        MainBinding titleBinding = this.binding;
        TextView tv = null;

        if (titleBinding != null) {
            ToolbarBinding tb = titleBinding.toolbarBinding;

            if (tb != null) {
                tv = tb.titleText;
            }
        }

        if (tv != null)
            tv.setText(getString(R.string.app_name));

        // Starts the interstitial load early; the ad arrives later through the callback.
        loadInterstitialAd();

        MainBinding mainBinding1 = this.binding;

        if (mainBinding1 != null) {
            TextInputEditText etLength = mainBinding1.lengthInput;
            // setFilters replaces any filters already on the view; length gets bounds 1 and 999,
            // quantity gets 1 and 9.
            InputFilter[] filter = new InputFilter[]{new InputFilterMinMax(1, 999)};

            etLength.setFilters(filter);

            TextInputEditText etQuantity = mainBinding1.quantityInput;
            InputFilter[] filter1 = new InputFilter[]{new InputFilterMinMax(1, 9)};

            etQuantity.setFilters(filter1);

            // Attaches the callback only if an ad is already stored at this point; ads that finish
            // loading later get it in onAdLoaded.
            InterstitialAd ad = this.interstitialAd;

            if (ad != null)
                ad.setFullScreenContentCallback(new HomeDialogCallback(this));

            AppCompatButton bt = mainBinding1.generateButton;
            // The generate listener gets the binding and this activity, which owns password and
            // the append helpers.
            GeneratePasswordClickListener pwdClk = new GeneratePasswordClickListener(mainBinding1, this);

            bt.setOnClickListener(pwdClk);

            SwitchMaterial sSymbols = mainBinding1.symbolsSwitch;

            sSymbols.setOnClickListener(new AllowSpecialCharsClickListener(mainBinding1));

            SwitchMaterial sRemoveChars = mainBinding1.removeSwitch;

            sRemoveChars.setOnClickListener(new AllowRemoveCharsClickListener(mainBinding1));

            AdView adView = mainBinding1.adView;

            AdRequest adRequest = new AdRequest.Builder().build();

            // Requests the banner ad, separately from the interstitial.
            adView.loadAd(adRequest);
            // Defaults are written last, after the input filters and listeners are in place.
            mainBinding1.symbolsInput.setText(symbols);
            mainBinding1.lengthInput.setText(String.valueOf(defaultLength));
            mainBinding1.quantityInput.setText(String.valueOf(defaultQuantity));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_settings) {
            // Shows the options sheet built with this activity, using an empty fragment tag.
            new OptionsBottomSheet(this).show(getSupportFragmentManager(), "");
        }

        // Every item, open_settings included, is still passed to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references so the activity holds none of them after it is destroyed.
        this.binding = null;
    }

    @Override
    public void onTheme() {
        // Creates a new ThemeDialog on each call and shows it with an empty tag.
        new ThemeDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRateApp() {
        // Store page URL ending in this app's package name from getPackageName().
        String link = (new StringBuilder()).append("https://play.google.com/store/apps/details?id=").append(this.getPackageName()).toString();

        Intent view = new Intent("android.intent.action.VIEW", Uri.parse(link));

        // startActivity throws ActivityNotFoundException when no app can handle the VIEW intent.
        startActivity(view);
    }

    @Override
    public void onShareApp() {
        String marketUri = (new StringBuilder())
                .append("https://play.google.com/store/apps/details?id=")
                .append(getPackageName())
                .toString();
        // The name shown comes from the application label in the manifest, not from
        // R.string.app_name.
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        // share_app_content is formatted with the app name as first argument and the store link as
        // second.
        String message = getString(R.string.share_app_content, appName, marketUri);

        Intent shareIntent = new Intent();

        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", message);
        shareIntent.setType("text/plain");

        // A null chooser title lets the system show its default heading.
        startActivity(Intent.createChooser(shareIntent, null));
    }
}

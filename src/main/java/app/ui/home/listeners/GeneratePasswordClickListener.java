/*
 * Validates the length and quantity fields and the character-type switches, then builds each
 * password one character at a time into activity.password and shows the batch in passwordsList
 * through a new PasswordAdapter. Each position first draws one enabled character type uniformly,
 * then a character of that type. removeSwitch routes letters and digits through the activity's
 * appendAllowedChar and appendUniqueAllowedChar helpers, and on the direct draws canUseUniqueChars
 * decides whether a character already present is redrawn. Before generating, a one-in-four roll
 * may show the activity's interstitial ad. activity.password is reset for each password, so only
 * the last one remains in it afterwards.
 */
package app.ui.home.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.password.adapter.PasswordAdapter;
import app.password.binding.MainBinding;
import com.mivivan.passwordgenerator.R;
import com.mivivan.passwordgenerator.ui.home.HomeActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Builds quantity passwords of up to length characters each and shows them in passwordsList, or
 * toasts the first failed check.
 */
public final class GeneratePasswordClickListener implements View.OnClickListener {
    /**
     * One generator serves every type and character draw; the ad roll uses Kotlin's Random.Default
     * instead.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * Supplies the input fields, the switches and passwordsList, all read on each click.
     */
    public final MainBinding binding;
    /**
     * Holds the ad state, the password buffer and the character helpers used below.
     */
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        MainBinding binding = this.binding;
        HomeActivity activity = this.activity;
        CharSequence lengthText = binding.lengthInput.getText();
        // Starts at zero and counts passwords only in the for loop below.
        int passwordIndex = 0;
        // Holds the message for the first check that failed and is read only by the toast at the
        // end.
        int errorMessage;
        // Only emptiness is checked here; the numeric value is parsed later.
        if (lengthText == null || lengthText.length() == 0) {
            errorMessage = R.string.password_length_greater_than_zero;
        } else {
            CharSequence quantityText = binding.quantityInput.getText();
            if (quantityText == null || quantityText.length() == 0) {
                errorMessage = R.string.password_quantity_greater_than_zero;
            } else {
                // At least one of upper case, lower case or digits must be on; symbols alone fall
                // through to no_options_selected_error.
                if (binding.upperCaseSwitch.isChecked() || binding.lowerCaseSwitch.isChecked() || binding.numbersSwitch.isChecked()) {
                    // Shows the interstitial ad when the roll hits 3
                    IntRange adRange = new IntRange(1, 4);
                    int adRoll;
                    try {
                        // Draws from 1 to 4 inclusive, so the ad path is taken on about one click
                        // in four.
                        adRoll = RandomKt.nextInt(Random.Default, adRange);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                    if (adRoll == 3) {
                        InterstitialAd interstitialAd = activity.interstitialAd;
                        if (interstitialAd != null) {
                            // Shown only when an ad is loaded; a null reference skips it.
                            interstitialAd.show(activity);
                        }
                        // A new ad is requested after every roll of 3, whether or not one was
                        // shown.
                        activity.loadInterstitialAd();
                    }

                    // Pools are held as lists so that a SecureRandom index picks one element; they
                    // hold 26, 26 and 10 entries.
                    List upperLetters = CollectionsKt.toList(new CharRange('A', 'Z'));
                    List lowerLetters = CollectionsKt.toList(new CharRange('a', 'z'));
                    List digits = CollectionsKt.toList(new CharRange('0', '9'));
                    // Length and quantity are reread from the fields. A length of 0 or less skips
                    // the character loop and yields empty passwords, and a quantity of 0 or less
                    // yields an empty list.
                    int length = Integer.parseInt(String.valueOf(binding.lengthInput.getText()));
                    int quantity = Integer.parseInt(String.valueOf(binding.quantityInput.getText()));
                    ArrayList<String> passwords = new ArrayList<>();

                    for (; passwordIndex < quantity; passwordIndex++) {
                        // Cleared for each password; every branch below appends to this field, and
                        // the finished value is copied into passwords at the end.
                        activity.password = "";
                        // 0: A-Z, 1: a-z, 2: 0-9, 3: special characters
                        ArrayList charTypes = new ArrayList<>();
                        // Types are rebuilt from the switches for each password, and the check
                        // above guarantees at least one of 0, 1 or 2, so the list is never empty
                        // here.
                        if (binding.upperCaseSwitch.isChecked()) {
                            charTypes.add(Integer.valueOf(0));
                        }
                        if (binding.lowerCaseSwitch.isChecked()) {
                            charTypes.add(Integer.valueOf(1));
                        }
                        if (binding.numbersSwitch.isChecked()) {
                            charTypes.add(Integer.valueOf(2));
                        }
                        if (binding.symbolsSwitch.isChecked()) {
                            charTypes.add(Integer.valueOf(3));
                        }

                        if (1 <= length) {
                            int position = 1;
                            while (true) {
                                // Each position picks a type with equal weight, not by pool size.
                                // For example, with upper case and digits on, a digit comes up
                                // about half the time even though digits are 10 of 36 characters.
                                int charType = ((Number) charTypes.get(SECURE_RANDOM.nextInt(charTypes.size()))).intValue();
                                if (charType != 0) {
                                    if (charType != 1) {
                                        if (charType != 2) {
                                            if (charType == 3) {
                                                // A type-3 draw with blank symbols text appends nothing
                                                // but still uses up a position, so the password can
                                                // be shorter than length.
                                                Editable symbolsText = binding.symbolsInput.getText();
                                                CharSequence trimmed;
                                                Boolean hasSymbols;
                                                if (symbolsText != null && (trimmed = StringsKt.trim(symbolsText)) != null) {
                                                    // Any character left after trimming means the text
                                                    // holds at least one non-whitespace symbol.
                                                    hasSymbols = trimmed.length() > 0;
                                                } else {
                                                    hasSymbols = null;
                                                }

                                                // Boolean.TRUE.equals treats a null hasSymbols as
                                                // false.
                                                if (Boolean.TRUE.equals(hasSymbols)) {
                                                    // When canUseUniqueChars is true, symbols already in
                                                    // the password are left out of the candidates.
                                                    if (activity.canUseUniqueChars(binding)) {
                                                        Iterable symbolsIterable = StringsKt.toList(String.valueOf(binding.symbolsInput.getText()));
                                                        ArrayList symbolChars = new ArrayList<>();
                                                        for (Object symbolChar : symbolsIterable) {
                                                            // Skips whitespace and, ignoring case, any symbol
                                                            // already present in activity.password.
                                                            if (!CharsKt.isWhitespace((Character) symbolChar)
                                                                    && !StringsKt.contains(activity.password, String.valueOf(symbolChar), true)) {
                                                                symbolChars.add(symbolChar);
                                                            }
                                                        }
                                                        // Every symbol already used leaves symbol empty.
                                                        String symbol = "";
                                                        while (!symbolChars.isEmpty()) {
                                                            symbol = String.valueOf(((Character) symbolChars.get(SECURE_RANDOM.nextInt(symbolChars.size()))).charValue());
                                                            if (!StringsKt.contains(activity.password, symbol, true)) {
                                                                break;
                                                            }
                                                            // Each retry rebuilds the candidate list from the
                                                            // current symbolsInput text.
                                                            Iterable retryIterable = StringsKt.toList(String.valueOf(binding.symbolsInput.getText()));
                                                            symbolChars = new ArrayList<>();
                                                            for (Object symbolChar : retryIterable) {
                                                                if (!CharsKt.isWhitespace((Character) symbolChar)) {
                                                                    symbolChars.add(symbolChar);
                                                                }
                                                            }
                                                        }
                                                        // If no unused symbol remained, symbol is still
                                                        // empty and this position adds no character.
                                                        activity.password = new StringBuilder().append(activity.password).append(symbol).toString();
                                                    } else {
                                                        StringBuilder builder = new StringBuilder().append(activity.password);
                                                        Iterable symbolsIterable = StringsKt.toList(String.valueOf(binding.symbolsInput.getText()));
                                                        ArrayList symbolChars = new ArrayList<>();
                                                        for (Object symbolChar : symbolsIterable) {
                                                            if (!CharsKt.isWhitespace((Character) symbolChar)) {
                                                                symbolChars.add(symbolChar);
                                                            }
                                                        }
                                                        // Repeats are allowed here, and the hasSymbols check
                                                        // ensures symbolChars has at least one entry, so
                                                        // nextInt gets a positive bound.
                                                        activity.password = builder.append(((Character) symbolChars.get(SECURE_RANDOM.nextInt(symbolChars.size())))
                                                                .charValue()).toString();
                                                    }
                                                }
                                            }
                                        } else if (binding.removeSwitch.isChecked()) {
                                            // Digits never go through canUseUniqueChars, unlike
                                            // letters and symbols.
                                            activity.appendAllowedChar(binding, digits);
                                        } else {
                                            // Digit drawn directly from 0-9, with repeats allowed.
                                            activity.password = activity.password + ((Character) digits.get(SECURE_RANDOM.nextInt(digits.size()))).charValue();
                                        }
                                    } else if (binding.removeSwitch.isChecked()) {
                                        // With removeSwitch on, letters go through the activity's
                                        // helpers instead of a direct draw.
                                        if (activity.canUseUniqueChars(binding)) {
                                            // Lower-case pool handed to the activity helper, which
                                            // decides which characters are allowed.
                                            activity.appendUniqueAllowedChar(binding, lowerLetters);
                                        } else {
                                            activity.appendAllowedChar(binding, lowerLetters);
                                        }
                                    } else {
                                        StringBuilder builder;
                                        // Redraws until the letter is absent from the password;
                                        // the contains check ignores case, so an existing 'A' also
                                        // blocks 'a'.
                                        if (activity.canUseUniqueChars(binding)) {
                                            String letter;
                                            do {
                                                letter = String.valueOf(((Character) lowerLetters.get(SECURE_RANDOM.nextInt(lowerLetters.size()))).charValue());
                                            } while (StringsKt.contains(activity.password, letter, true));
                                            builder = new StringBuilder();
                                            builder.append(activity.password);
                                            builder.append(letter);
                                        } else {
                                            builder = new StringBuilder();
                                            builder.append(activity.password);
                                            builder.append(((Character) lowerLetters.get(SECURE_RANDOM.nextInt(lowerLetters.size()))).charValue());
                                        }
                                        activity.password = builder.toString();
                                    }
                                } else if (binding.removeSwitch.isChecked()) {
                                    if (activity.canUseUniqueChars(binding)) {
                                        // Same routing as the lower-case branch, using the
                                        // upper-case pool.
                                        activity.appendUniqueAllowedChar(binding, upperLetters);
                                    } else {
                                        activity.appendAllowedChar(binding, upperLetters);
                                    }
                                } else {
                                    StringBuilder builder;
                                    // Same case-insensitive redraw as for lower case, so an
                                    // existing 'q' blocks 'Q'.
                                    if (activity.canUseUniqueChars(binding)) {
                                        String letter;
                                        do {
                                            letter = String.valueOf(((Character) upperLetters.get(SECURE_RANDOM.nextInt(upperLetters.size()))).charValue());
                                        } while (StringsKt.contains(activity.password, letter, true));
                                        builder = new StringBuilder();
                                        builder.append(activity.password);
                                        builder.append(letter);
                                    } else {
                                        builder = new StringBuilder();
                                        builder.append(activity.password);
                                        builder.append(((Character) upperLetters.get(SECURE_RANDOM.nextInt(upperLetters.size()))).charValue());
                                    }
                                    activity.password = builder.toString();
                                }

                                // position runs from 1 to length, giving exactly length draws.
                                // With length 3, the loop draws at positions 1, 2 and 3 and then
                                // stops.
                                if (position == length) {
                                    break;
                                }
                                position++;
                            }
                        }

                        // Adds the finished string; identical passwords in one batch are all kept.
                        passwords.add(activity.password);
                    }

                    // Each successful click replaces the list's adapter and layout manager with
                    // new ones holding only this batch.
                    PasswordAdapter adapter = new PasswordAdapter(passwords);
                    binding.passwordsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                    binding.passwordsList.setAdapter(adapter);
                    return;
                }
                // Reached only when upper case, lower case and digits are all off.
                errorMessage = R.string.no_options_selected_error;
            }
        }

        // Only one message is shown, for the first check that failed.
        Toast.makeText(activity, activity.getString(errorMessage), Toast.LENGTH_SHORT).show();
    }

    public GeneratePasswordClickListener(MainBinding binding, HomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}

/*
 * Vets each proposed edit of a text field by building the whole text it would leave, then accepts
 * it by returning null or undoes it by returning the span it would have replaced.
 */
package app.password.generator.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field's resulting text is a whole number from min to max;
 * an edit that empties the field always goes through.
 */
public final class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the typed range over dest's dstart..dend; appending "0" to "30" at 2..2 gives
        // "300".
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        if (result.isEmpty()) return null;
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException e) {
            // Not a whole number: refused below.
        }
        // Keeps the replaced text, so a refused edit leaves the field as it was.
        return dest.subSequence(dstart, dend);
    }
}

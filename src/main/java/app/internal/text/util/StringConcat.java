package app.internal.text.util;

/**
 * String concatenation helper.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

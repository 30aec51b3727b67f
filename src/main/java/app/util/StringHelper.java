package app.util;

import android.content.ContentValues;

/**
 * String building helpers for the number lists and the result rows.
 */
public final class StringHelper {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOfPair(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Puts two prize values under their column names. */
    public static void putPair(String firstValue, ContentValues values, String firstColumn,
            String secondValue, String secondColumn) {
        values.put(firstColumn, firstValue);
        values.put(secondColumn, secondValue);
    }
}

package com.brabevia.a.library.utils;

public class StringUtils {

    /**
     * Null or empty.
     */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null, empty or only blanks.
     */
    public static boolean isTxtNull(String str) {
        return str == null || str.trim().length() == 0;
    }
}

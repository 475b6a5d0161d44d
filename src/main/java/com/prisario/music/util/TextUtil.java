/*
 * Returns true for null or zero-length text; whitespace counts as text.
 */
package com.prisario.music.util;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

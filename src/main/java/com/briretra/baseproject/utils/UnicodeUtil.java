/*
 * Scans the text once, copying characters and replacing each well-formed escape with the character
 * its four hex digits give.
 */
package com.briretra.baseproject.utils;

/**
 * Turns the unicode escapes (backslash, u, four hex digits) in a text (e.g. a logged JSON body) back into characters.
 */
public class UnicodeUtil {

    public static String decode(String text) {
        // A text with no backslash followed by u is returned as it is, without copying.
        if (text == null || !text.contains("\\u")) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // A backslash and u not followed by four hex digits are copied as they stand.
            // Backslash, u, 0041 becomes A, while backslash, u, 00G1 is kept.
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int from) {
        // Fewer than four characters left means there is no escape, which also keeps substring(i +
        // 2, i + 6) in range.
        if (from + 4 > text.length()) {
            return false;
        }
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}

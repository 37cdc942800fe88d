/*
 * Encodes text as UTF-8 Base64 and decodes it back. Null stays null, while input that is not valid
 * Base64 decodes to "".
 */
package com.briretra.baseproject.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 strings (no line breaks).
 */
public class Base64Util {

    public static String encodeStr(String str) {
        if (str == null) return null;
        // NO_WRAP leaves out the newline that the default flag would add.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeStr(String str) {
        if (str == null) return null;
        try {
            return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}

/*
 * Static clipboard-copy entry point taking a Context and the text content.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;

public class CopyUtils {

    public static void copyToClipboard(Context context, String content) {
    }
}

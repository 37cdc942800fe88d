package com.briretra.baseproject.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Bitmap conversions.
 */
public class BitmapUtils {

    /**
     * Decodes a Base64 image (a "data:image/...;base64," prefix is allowed); null if it is no image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) return null;
        int comma = base64Data.indexOf("base64,");
        String data = comma >= 0 ? base64Data.substring(comma + 7) : base64Data;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

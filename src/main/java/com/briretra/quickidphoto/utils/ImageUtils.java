package com.briretra.quickidphoto.utils;

import android.graphics.BitmapFactory;

/**
 * Image size helpers for the album and import screens.
 */
public class ImageUtils {

    /**
     * Returns {width, height} of the image file, read from its header only ({0, 0} when it cannot
     * be decoded).
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Returns the pixel size {width, height} of the image file.
     */
    public static int[] getPixelsFromImagePath(String path) {
        return getImageWidthHeight(path);
    }
}

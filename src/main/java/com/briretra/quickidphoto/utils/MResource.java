package com.briretra.quickidphoto.utils;

import android.content.Context;

/**
 * Looks a resource up by its type ("drawable", "raw", ...) and name; 0 when there is none.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

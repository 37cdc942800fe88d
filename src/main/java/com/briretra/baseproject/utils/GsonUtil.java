package com.briretra.baseproject.utils;

import com.google.gson.Gson;

/**
 * JSON to object with one shared Gson.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T toObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}

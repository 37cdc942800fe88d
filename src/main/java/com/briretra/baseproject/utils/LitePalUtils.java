/*
 * Singleton holder: the private constructor blocks outside creation, and the nested class builds
 * the single instance when getInstance first loads it.
 */
package com.briretra.baseproject.utils;

public class LitePalUtils {

    public static LitePalUtils getInstance() {
        return LitePalManager.getInstance();
    }

    private LitePalUtils() {
    }

    private static class LitePalManager {
        private static final LitePalUtils INSTANCE = new LitePalUtils();
        /**
         * 获取对象实例
         */
        static LitePalUtils getInstance() {
            return INSTANCE;
        }
    }
}

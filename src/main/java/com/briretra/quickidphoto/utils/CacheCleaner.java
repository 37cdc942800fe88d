/*
 * Measures and deletes the app's internal and external cache directories. clearCache deletes both
 * recursively with deleteDir, while getCacheSize sums them with getFolderSize and renders the
 * total through formatFileSize as a two-decimal string with a B, KB, MB or GB suffix.
 */
package com.briretra.quickidphoto.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class CacheCleaner {
    /**
     * Returns true only when the internal cache was deleted and the external cache is either
     * absent or also deleted.
     */
    public static boolean clearCache(Context context) {
        boolean internalCleared = deleteDir(context.getCacheDir());
        boolean cleared = true;
        if (internalCleared && (context.getExternalCacheDir() == null || deleteDir(context.getExternalCacheDir()))) {
            cleared = true;
        } else cleared = false;
        return cleared;
    }

    /**
     * Depth-first: children go first and the first failed child stops the walk, leaving later
     * entries; the result is whether dir itself was deleted, and null gives false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    /**
     * Thresholds are powers of 1024: 1023 gives "1023.00B", 1536 gives "1.50KB", 1048576 gives
     * "1.00MB".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String sizeText = "";
        if (fileS < 1024) {
            sizeText = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            sizeText = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            sizeText = df.format((double) fileS / 1048576) + "MB";
        } else {
            sizeText = df.format((double) fileS / 1073741824) + "GB";
        }
        return sizeText;
    }

    public static String getCacheSize(Context context) {
        try {
            long cacheSize = getFolderSize(context.getCacheDir());
            if (context.getExternalCacheDir() != null){
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
            // An empty total yields "0B" rather than the formatter's "0.00B".
            return (cacheSize == 0) ? "0B" : formatFileSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            return "0KB";
        }
    }

    /**
     * Sums file lengths recursively; any exception, for example from listFiles returning null, is
     * swallowed and the partial sum reached so far is returned.
     */
    private static long getFolderSize(java.io.File file) {
        long size = 0;
        java.io.File[] fileList = null;
        try {
            fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}

/*
 * Tells whether a path names an existing file, treating null or empty as absent.
 */
package com.briretra.baseproject.utils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }
}

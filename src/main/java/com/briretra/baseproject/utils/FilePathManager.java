package com.briretra.baseproject.utils;

import com.briretra.baseproject.base.app.BaseApp;

import java.io.File;

/**
 * The app's working folders (in its external files area, else its internal files area). Every
 * getter creates its folder and returns its path with a trailing separator.
 */
public class FilePathManager {

    private static String dir(String name) {
        File root = BaseApp.getInstance().getExternalFilesDir(null);
        if (root == null) root = BaseApp.getInstance().getFilesDir();
        File dir = new File(root, name);
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getCameraDir() {
        return dir("camera");
    }

    public static String getEditTempDir() {
        return dir("edit_temp");
    }

    public static String getTypefaceDir() {
        return dir("typeface");
    }

    public static String getAppDirDownloadSource() {
        return dir("download");
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

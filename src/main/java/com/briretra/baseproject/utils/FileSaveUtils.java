package com.briretra.baseproject.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files of the app's private files folder, one file per key.
 */
public class FileSaveUtils {
    private static final FileSaveUtils INSTANCE = new FileSaveUtils();

    private FileSaveUtils() {
    }

    public static FileSaveUtils getInstance() {
        return INSTANCE;
    }

    public void writeObjectIntoLocal(Context context, String key, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored under key, or null if there is none or it cannot be read.
     */
    public Object readObjectFromLocal(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

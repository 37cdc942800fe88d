/*
 * Writes a 2048-byte file into the app's cache directory, checks that CacheCleaner reports the
 * cache size as text, then clears the cache and checks that it reads empty.
 */
package com.briretra.quickidphoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.briretra.quickidphoto.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerTest {
    @Test
    public void clearCacheEmptiesTheCacheAndTheSizeTextSaysSo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric uses the manifest's application class, so the context is the app's own
        // application.
        assertTrue(context instanceof MyApplication);
        File dir = new File(context.getCacheDir(), "images");
        // mkdirs returns true only when it creates the directory, so the directory must not exist
        // before the test.
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[2048]);
        }
        // 2048 bytes is 2 x 1024, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", CacheCleaner.getCacheSize(context));

        assertTrue(CacheCleaner.clearCache(context));
        // Once the cache is cleared, the size text is 0B.
        assertEquals("0B", CacheCleaner.getCacheSize(context));
    }
}

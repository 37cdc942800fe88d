/*
 * Writes a 200 x 200 red PNG to a temporary file and passes its path, a 120 x 80 px ImageView and
 * 10 to MyImageLoader.loadRoundImage. It then pumps the main looper until the view holds a
 * BitmapDrawable, and checks that the bitmap has the view's size rather than the source's.
 */
package com.briretra.baseproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyImageLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void roundImageFromALocalFileReachesTheViewThroughGlide() throws Exception {
        // the camera screen's album button: newest cached photo, cropped to fill the 120 x 80 px
        // view and rounded
        File photo = tmp.newFile("photo.png");
        Bitmap source = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // These 120 x 80 px are the sizes that the result bitmap is checked against below.
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 80));

        MyImageLoader.loadRoundImage(photo.getPath(), view, 10);

        Drawable shown = view.getDrawable();
        // The load does not complete within the call. Each round sleeps 50 ms of real time and
        // then runs what was posted to the main looper, for at most 100 rounds, about 5 s.
        for (int i = 0; i < 100 && !(shown instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = view.getDrawable();
        }
        assertTrue("no image after 5 s: " + shown, shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // A 200 x 200 square cropped to fill the view comes back as exactly 120 x 80.
        assertEquals(120, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
    }
}

package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ImageInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Photo sources: camera, album, import and the full-screen preview, on images the test makes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSourcesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private File makeImage(String name, int width, int height, int color) throws Exception {
        File file = tmp.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the main looper for a while: lets AntiShake's one-second guard pass and posted work run. */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void previewPagesThroughTheImagesAndATapClosesIt() throws Exception {
        ArrayList<ImageInfo> images = new ArrayList<>();
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int i = 0; i < colors.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(makeImage("preview" + i + ".jpg", 60, 80, colors[i]).getPath());
            images.add(info);
        }
        Intent intent = new Intent(app, ImagePreviewActivity.class);
        intent.putExtra("IMAGE_INFO", images);
        intent.putExtra("CURRENT_ITEM", 1);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        wait(500);
        assertEquals(2, pager.getCurrentItem());

        tap(((app.gallery.PhotoPagerAdapter) pager.getAdapter()).getImageView());
        wait(500);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void cameraPermissionExplainerClosesOnceStorageAndCameraAreGranted() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PermissionDialogActivity.launch(host, app.getString(R.string.per_title_storage_face),
                app.getString(R.string.per_title_storage_face_toast), 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PermissionDialogActivity> controller =
                Robolectric.buildActivity(PermissionDialogActivity.class, intent).setup();
        PermissionDialogActivity dialog = controller.get();
        RecyclerView list = dialog.findViewById(R.id.permission_important_list);
        wait(100);

        assertEquals(2, list.getAdapter().getItemCount());
        TextView storageState = list.getChildAt(0).findViewById(R.id.permission_req);
        assertEquals(app.getString(R.string.per_allow), storageState.getText().toString());
        list.getChildAt(0).performClick();
        assertFalse(dialog.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        controller.pause().resume();
        assertTrue(dialog.isFinishing());
        assertEquals(4, events.get(events.size() - 1).getEventType());
    }
}

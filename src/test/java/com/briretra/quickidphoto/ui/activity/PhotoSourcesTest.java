/*
 * Covers the photo-source screens under Robolectric on a 360x640 dp screen: the full-screen
 * preview pager, the permission explainer, camera capture, the album and the import screen.
 * `setUp` registers the test on the default `EventBus`, so `onEvent` collects every `EventMessage`
 * into `events`, where tests check event types. `setUp` also clears cached items and the session
 * time. `tearDown` unregisters the test and clears the `camera.frame` property that the camera
 * test sets. `makeImage` writes solid-colour JPEGs into a `TemporaryFolder`, and `TestMediaStore`
 * serves them to the album as `MediaStore` rows. `wait` and `rowsOf` move the main looper forward,
 * and `tap` sends a real touch.
 */
package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.utils.FilePathManager;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.bean.ImageInfo;
import com.briretra.quickidphoto.utils.CacheCleaner;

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
import org.robolectric.annotation.Config;

import server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Photo sources: camera, album, import and the full-screen preview, on images the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoSourcesTest {
    /**
     * JUnit creates the folder before each test and deletes it with its images afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events in arrival order; tests read the first or the last one.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // Each test starts with no cached items and a session time of 0.
        AppSettings.getInstance().setCachedItems(null);
        AppSettings.getInstance().setSessionTime(0);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty("camera.frame");
    }

    /** The test's MediaStore: image rows inserted through the content resolver, read back newest first. */
    public static class TestMediaStore extends ContentProvider {
        /**
         * Kept in the order `add` was called; `query` sorts a copy.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        /**
         * Stores only the file path and the added time in seconds; rows come in through here, not
         * through `insert`.
         */
        void add(File image, long dateAddedSeconds) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, image.getPath());
            row.put(MediaStore.Images.Media.DATE_ADDED, dateAddedSeconds);
            rows.add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<ContentValues> sorted = new ArrayList<>(rows);
            // Comparing b to a gives descending order: rows added at 300 and 100 come back as 300,
            // 100.
            sorted.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_ADDED),
                    a.getAsLong(MediaStore.Images.Media.DATE_ADDED)));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : sorted) {
                Object[] values = new Object[projection.length];
                // `ContentValues.get` returns null for any requested column not stored by `add`,
                // so such columns read as null.
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert, delete and update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File makeImage(String name, int width, int height, int color) throws Exception {
        File file = tmp.newFile(name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One colour fills the whole bitmap, and it is saved as JPEG at quality 90.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Runs the main looper for a while: lets AntiShake's one-second guard pass and posted work run. */
    private static void wait(int millis) {
        // Moves the looper's virtual clock only; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the list shows rows (work on other threads posts back to it). */
    private static RecyclerView.Adapter<?> rowsOf(RecyclerView list) throws InterruptedException {
        // Tries up to 200 times, 25 ms apart (about 5 s of real time); an empty adapter is still
        // returned afterwards, so the caller's count assertion reports the failure.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An extra 100 ms so that rows bound after the first count appear.
        wait(100);
        return list.getAdapter();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // Goes through `dispatchTouchEvent` at the view's centre, so the view's touch handling
        // sees a down/up pair 50 ms apart, which `performClick` would bypass.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void previewPagesThroughTheImagesAndATapClosesIt() throws Exception {
        ArrayList<ImageInfo> images = new ArrayList<>();
        // One solid colour per page: red, green and blue.
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int i = 0; i < colors.length; i++) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(makeImage("preview" + i + ".jpg", 60, 80, colors[i]).getPath());
            images.add(info);
        }
        Intent intent = new Intent(app, ImagePreviewActivity.class);
        intent.putExtra("IMAGE_INFO", images);
        // The pager must open on the second of the three images.
        intent.putExtra("CURRENT_ITEM", 1);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        wait(500);
        assertEquals(2, pager.getCurrentItem());

        // A tap on the adapter's image view must close the preview.
        tap(((app.gallery.PhotoPagerAdapter) pager.getAdapter()).getImageView());
        wait(500);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void cameraPermissionExplainerClosesOnceStorageAndCameraAreGranted() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The explainer is opened through its `launch` helper with two strings and the value 5;
        // the intent it starts is replayed into a real activity.
        PermissionDialogActivity.launch(host, app.getString(R.string.per_title_storage_face),
                app.getString(R.string.per_title_storage_face_toast), 5);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PermissionDialogActivity> controller =
                Robolectric.buildActivity(PermissionDialogActivity.class, intent).setup();
        PermissionDialogActivity dialog = controller.get();
        RecyclerView list = dialog.findViewById(R.id.permission_important_list);
        wait(100);

        // Two permission rows; the first one shows the allow label.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView storageState = list.getChildAt(0).findViewById(R.id.permission_req);
        assertEquals(app.getString(R.string.per_allow), storageState.getText().toString());
        // Tapping a row while the permissions are still missing leaves the explainer open.
        list.getChildAt(0).performClick();
        assertFalse(dialog.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        // Pausing and resuming makes the screen check the permissions again; with both granted it
        // closes and posts event type 4.
        controller.pause().resume();
        assertTrue(dialog.isFinishing());
        assertEquals(4, events.get(events.size() - 1).getEventType());
    }

    @Test
    public void cameraCompletedAsksForLoginThenKeepsThePhotoAndOpensImport() throws Exception {
        File frame = makeImage("frame.jpg", 300, 400, 0xFFCC3333);
        System.setProperty("camera.frame", frame.getPath());
        // Logged out, so the first completion must go to login.
        AppSettings.getInstance().saveUserLogin(false);
        Intent intent = new Intent(app, CameraFaceActivity.class).putExtra("act_title", "");
        CameraFaceActivity camera = Robolectric.buildActivity(CameraFaceActivity.class, intent).setup().get();
        wait(100);

        // The shutter shows the result layout after the looper runs for a while.
        camera.findViewById(R.id.mCameraTakePhoto).performClick();
        wait(300);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.mResultLayout).getVisibility());
        // the stand-in camera sends no preview frames, so no face was seen: the result warns
        assertEquals(View.VISIBLE, camera.findViewById(R.id.mResultDialog).getVisibility());

        camera.findViewById(R.id.mResultCompleted).performClick();
        // The login screen starts and the camera screen stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertFalse(camera.isFinishing());

        AppSettings.getInstance().saveUserLogin(true);
        Thread.sleep(1100); // AntiShake ignores a second tap within a second
        camera.findViewById(R.id.mResultCompleted).performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoImportActivity.class.getName(), next.getComponent().getClassName());
        File photo = new File(next.getStringExtra("image_path"));
        // The kept photo lies in the app's camera directory and has the same length as the frame
        // file.
        assertEquals(FilePathManager.getCameraDir(), photo.getParent() + File.separator);
        assertEquals(frame.length(), photo.length());
        // The first event collected is type 21, and the camera screen closes.
        assertEquals(21, events.get(0).getEventType());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void albumListsTheMediaStoreImagesByDayAndOpensImportWithThePickedOne() throws Exception {
        // Installs `TestMediaStore` under the `MediaStore` authority, so the album's queries reach
        // it.
        TestMediaStore store = Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        // One day in seconds, 86400, matching `DATE_ADDED`'s unit.
        long day = 24 * 3600;
        store.add(makeImage("old.jpg", 40, 40, 0xFF888888), 1_700_000_000L);
        // Ten days after the oldest image, at 1,700,864,000 s; the next image is 60 s later, so
        // the list expects two day groups with these two together.
        store.add(makeImage("new1.jpg", 40, 40, 0xFF3366CC), 1_700_000_000L + 10 * day);
        File newest = makeImage("new2.jpg", 40, 40, 0xFFCC6633);
        store.add(newest, 1_700_000_000L + 10 * day + 60);
        Intent intent = new Intent(app, AlbumActivity.class).putExtra("act_type", 1);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        RecyclerView days = album.findViewById(R.id.mAlbumList);
        // The outer list has one row per day; each row holds its own nested image list.
        assertEquals(2, rowsOf(days).getItemCount());
        RecyclerView newestDay = days.getChildAt(0).findViewById(R.id.item_image_list);
        assertEquals(2, rowsOf(newestDay).getItemCount());

        // The newest day's first image is `new2`, because `query` returns the newest first.
        newestDay.getChildAt(0).performClick();
        wait(300);
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoImportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(newest.getPath(), next.getStringExtra("image_path"));
        assertTrue(album.isFinishing());
    }

    @Test
    public void importShowsThePhotoSizeAndTheStandInSizesOrTheBuiltInOnes() throws Exception {
        File photo = makeImage("import.jpg", 300, 400, 0xFF33AA55);
        Intent intent = new Intent(app, PhotoImportActivity.class).putExtra("image_path", photo.getPath());
        StandInServer server = StandInServer.startForTests();
        try {
            PhotoImportActivity screen = Robolectric.buildActivity(PhotoImportActivity.class, intent).setup().get();
            TextView info = screen.findViewById(R.id.mImportSize);
            // For the 300x400 image the screen shows height*width, "400*300", followed by the
            // formatted file size.
            assertEquals("照片原始数据：400*300/" + CacheCleaner.formatFileSize(photo.length()), info.getText().toString());
            RecyclerView sizes = screen.findViewById(R.id.mImportSizeList);
            // the stand-in's five sizes of type 1 less the custom size (spec 5); the first is chosen
            assertEquals(4, rowsOf(sizes).getItemCount());
            assertEquals("小一寸", ((TextView) sizes.getChildAt(0).findViewById(R.id.size_name)).getText().toString());
            // The first size's pixel and millimetre dimensions, as the server describes them.
            assertEquals("260x378px   |   22x32mm",
                    ((TextView) sizes.getChildAt(0).findViewById(R.id.size_intro)).getText().toString());
        } finally {
            // Stopping the server in `finally` ensures the offline half below gets no answer even
            // if an assertion above fails.
            server.stop();
        }
        // no answer: the four built-in sizes
        PhotoImportActivity offline = Robolectric.buildActivity(PhotoImportActivity.class, intent).setup().get();
        RecyclerView sizes = offline.findViewById(R.id.mImportSizeList);
        // With no server, the list still shows four sizes, led by the same first size name.
        assertEquals(4, rowsOf(sizes).getItemCount());
        assertEquals("小一寸", ((TextView) sizes.getChildAt(0).findViewById(R.id.size_name)).getText().toString());
    }
}

package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.widgets.decoration.VideoChooseDecoration;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.widgets.colorpicker.ColorPickerView;
import com.briretra.quickidphoto.widgets.colorpicker.ColorPreviewView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.privacydialog.ToastDialog;
import server.StandInServer;

/** The screens nothing in the app starts yet, started with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {
    /**
     * Gives each test its own files, which are removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoPickerListsThePlacedVideoAndMarksTheTappedOne() throws Exception {
        // The file stays empty; only its path and name reach the provider, together with a
        // duration of 65,000 ms.
        File video = tmp.newFile("holiday.mp4");
        // Registering the provider under MediaStore.AUTHORITY sends the picker's media queries
        // here, and the placed row is visible to every later query.
        Robolectric.buildContentProvider(MediaVideos.class).create(MediaStore.AUTHORITY).get()
                .add(video.getPath(), video.getName(), 65_000L);
        // The permission is granted before the activity is set up so that it is in place when the
        // activity's creation code runs.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        VideoChooseActivity activity = Robolectric.buildActivity(VideoChooseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_list);
        // The list is filled asynchronously, so the test waits for exactly the one placed row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView has no view holders until it is measured and laid out; measure(0, 0)
        // passes unspecified specs, and the layout gives it a 1080 x 1920 area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        // 65,000 ms is 65 seconds, which is 1 minute and 5 seconds, shown as 01:05.
        assertEquals("01:05", ((TextView) cell.findViewById(R.id.item_video_time)).getText().toString());
        // Once the rows are shown, the loading view is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.video_loading).getVisibility());

        // After the tap, running the looper lets the adapter rebind, so the holder is fetched
        // again rather than reusing the old view.
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_video_choose).getVisibility());

        // Adding VideoChooseDecoration and laying the list out again moves the first cell down by
        // 10 px, from top to top + 10.
        int top = list.findViewHolderForAdapterPosition(0).itemView.getTop();
        list.addItemDecoration(new VideoChooseDecoration());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(top + 10, list.findViewHolderForAdapterPosition(0).itemView.getTop());
    }

    /** The media store of the test device: the videos a test places. */
    public static class MediaVideos extends ContentProvider {
        /**
         * One cursor with path, name and duration columns is shared by every query, so rows added
         * after creation show up in later queries.
         */
        private final MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION});

        /**
         * Package-private because the test calls it on the instance returned by
         * buildContentProvider, and not through a resolver.
         */
        void add(String path, String name, long duration) {
            videos.addRow(new Object[]{path, name, duration});
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the external video URI gets rows; any other URI gets null, and the projection,
            // selection and order are ignored.
            return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? videos : null;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider methods do nothing, because the picker only queries.
            return null;
        }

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

    @Test
    public void vipScreenShowsTheStandInPlansAndStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        // This test starts its own server, since only it needs one.
        StandInServer server = StandInServer.startForTests();
        try {
            User user = AccountTest.logIn(server, "13800138002");
            ActivityController<VipRechargeActivity> controller =
                    Robolectric.buildActivity(VipRechargeActivity.class).setup();
            VipRechargeActivity activity = controller.get();
            RecyclerView plans = activity.findViewById(R.id.vip_pay_list);
            // The server supplies three plans, and the list is filled once they arrive.
            waitFor(() -> plans.getAdapter().getItemCount() == 3);
            plans.measure(0, 0);
            plans.layout(0, 0, 1080, 400);
            View first = plans.findViewHolderForAdapterPosition(0).itemView;
            // The first plan's label and its price of 15 come from the server, and the pay button
            // formats that same price into vip_pay_sure_2.
            assertEquals("连续包月", ((TextView) first.findViewById(R.id.item_luybing_count)).getText().toString());
            assertEquals("15", ((TextView) first.findViewById(R.id.item_price)).getText().toString());
            TextView pay = activity.findViewById(R.id.vip_submit_pay);
            assertEquals(activity.getString(R.string.vip_pay_sure_2, "15"), pay.getText().toString());
            // The rule button opens a popup whose width is 210 dp converted to pixels.
            activity.findViewById(R.id.vip_pay_rule).performClick();
            assertEquals(DisplayUtil.dip2px(activity, 210), shadowOf(app).getLatestPopupWindow().getWidth());
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's posted re-enabling of clicks

            // Paying creates an order and shows a dialog; the wait requires the latest dialog to
            // exist, to be showing and to contain dialog_null_sure, so that no other dialog is
            // mistaken for it.
            pay.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_null_sure) != null);
            // Exactly one order is recorded for this user, and the app is still not VIP.
            List<String> orders = server.state.orderIds(user.getId());
            assertEquals(1, orders.size());
            assertFalse(AppSettings.getInstance().isVip());
            // Pausing and resuming runs the activity's resume path again, and the three seconds of
            // looper time let its delayed work come due.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A non-empty VIP status proves that the status lookup has finished, so the isVip
            // check below reads an answer given for the unpaid order.
            waitFor(() -> !AppSettings.getInstance().getUser().getVipStatus().isEmpty());
            assertFalse(AppSettings.getInstance().isVip());
            assertFalse(activity.isFinishing());

            // Once the server marks the same order paid, the same pause and resume cycle ends with
            // the activity finishing and the app reporting VIP.
            server.state.markPaid(orders.get(0));
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitFor(activity::isFinishing);
            assertTrue(AppSettings.getInstance().isVip());
        } finally {
            server.stop();
        }
    }

    @Test
    public void mattingShowsTheStandInCutOutOfThePickedPhoto() throws Exception {
        // This test starts its own server, which returns the cut-out.
        StandInServer server = StandInServer.startForTests();
        try {
            // The picked photo is a 200 x 100 white PNG, giving a 2:1 shape.
            File photo = tmp.newFile("portrait.png");
            Bitmap picked = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.WHITE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picked.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MattingActivity activity = Robolectric.buildActivity(MattingActivity.class).setup().get();
            // Tapping the background picker opens AlbumActivity; the start is read from the
            // activity's shadow without running the looper.
            activity.findViewById(R.id.mMattingMinBg).performClick();
            Intent album = shadowOf(activity).getNextStartedActivity();
            assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

            // what AlbumActivity does when a photo is picked for type 10
            EventMessage picked34 = new EventMessage(34);
            picked34.setImagePath(photo.getPath());
            // The event goes to EventBus's default bus, which the matting screen listens on.
            EventBus.getDefault().post(picked34);
            ImageView cutOut = activity.findViewById(R.id.mMattingView);
            // The view holds a BitmapDrawable only once the cut-out has come back.
            waitFor(() -> cutOut.getDrawable() instanceof BitmapDrawable);

            // The cut-out has the picked photo's 2:1 shape, fitted into the 240 x 320 px view.
            // (Its pixels can't be read here: Robolectric's legacy graphics draw nothing, and its
            // native graphics have no Linux Arm build.)
            Bitmap shown = ((BitmapDrawable) cutOut.getDrawable()).getBitmap();
            // Fitting 200 x 100 into 240 x 320 is limited by the width: the scale is 240 / 200 =
            // 1.2, so the height is 100 x 1.2 = 120.
            assertEquals(240, shown.getWidth());
            assertEquals(120, shown.getHeight());
            // With a cut-out shown, the retry button appears and the small background picker is
            // hidden.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.mRetryUpload).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.mMattingMinBg).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void sizeAdjustResetGivesTheA4FrameAfterPixelSizes() {
        PhotoSizeAdjustActivity activity = Robolectric.buildActivity(PhotoSizeAdjustActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.sp_width_unit)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.sp_height_unit)).setSelection(1);
        // One second of looper time after each change lets the screen's delayed updates come due
        // before the next change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) activity.findViewById(R.id.et_width)).setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) activity.findViewById(R.id.et_height)).setText("400");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View frame = activity.findViewById(R.id.photo_frame);
        // The entered height of 400 becomes a frame height of exactly 400, so unit index 1 maps
        // values one to one to pixels.
        assertEquals(400, frame.getLayoutParams().height);

        // Reset sets the frame to A4, 210 x 297 mm, converted as mm x dpi / 25.4 and truncated; at
        // 160 dpi that gives 33600 / 25.4 = 1322 wide and 47520 / 25.4 = 1870 high.
        activity.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int dpi = activity.getResources().getDisplayMetrics().densityDpi;
        assertEquals((int) (210f * dpi / 25.4f), frame.getLayoutParams().width);
        assertEquals((int) (297f * dpi / 25.4f), frame.getLayoutParams().height);
    }

    @Test
    public void toastDialogWithATitleAndNoContentShowsTheTitle() {
        // The size adjust screen is used here only as a host context for the dialog.
        PhotoSizeAdjustActivity activity = Robolectric.buildActivity(PhotoSizeAdjustActivity.class).setup().get();
        // The title and confirm text are set, but no content is set.
        new ToastDialog.ToastDialogBuilder(activity).setTitle("温馨提示").setConfirmText("确定").build().show();
        assertEquals("温馨提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_title)).getText().toString());
    }

    @Test
    public void colourPickerAlphaKeepsTheChosenSaturationAndBrightness() {
        // A bare Activity hosts the picker, so none of the app's screens are involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerView picker = new ColorPickerView(activity, null);
        picker.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(picker);
        // Running the looper lets the picker be laid out, so the touch coordinates below, taken
        // from view sizes, are not zero.
        shadowOf(Looper.getMainLooper()).idle();
        View area = picker.findViewById(R.id.fl_color);
        // A move event at the centre of the colour area picks a colour, and the text view records
        // it for the comparison.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, area.getWidth() / 2f, area.getHeight() / 2f, 0));
        TextView text = picker.findViewById(R.id.color_text);
        String chosen = text.getText().toString();

        View alphaBar = picker.findViewById(R.id.rl_trans_bar);
        // A move halfway along the alpha bar must leave the colour text unchanged, showing that
        // changing alpha does not reset saturation and brightness.
        alphaBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, alphaBar.getWidth() / 2f, 1, 0));
        assertEquals(chosen, text.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourPreviewShowsTheCheckerUnderATransparentColour() {
        ColorPreviewView preview = new ColorPreviewView(app, null);
        preview.setColor(Color.TRANSPARENT);
        int exactly20 = View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY);
        // Exact 20 px specs and a matching layout give the view a known size to draw into the
        // bitmap.
        preview.measure(exactly20, exactly20);
        preview.layout(0, 0, 20, 20);
        Bitmap shown = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        // A fully transparent colour still leaves an opaque centre pixel, which comes from the
        // checker drawn beneath it.
        assertEquals(255, Color.alpha(shown.getPixel(10, 10)));
    }

    @Test
    public void sizeAdjustKeepsPixelsAfterATooSmallValueAndTakesAnEditMadeWhileTheFrameMoves() {
        PhotoSizeAdjustActivity activity = Robolectric.buildActivity(PhotoSizeAdjustActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.sp_width_unit)).setSelection(1);
        EditText width = activity.findViewById(R.id.et_width);
        View frame = activity.findViewById(R.id.photo_frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three pixels is too small to be taken; the following value of 300 must still set the
        // width, so the pixel unit is kept.
        width.setText("3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        width.setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300, frame.getLayoutParams().width);

        // The two edits are made with no looper time between them, so 1000 arrives while the frame
        // is still updating for 100; a final width of 1000 shows the later edit is applied.
        width.setText("100");
        width.setText("1000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1000, frame.getLayoutParams().width);
    }

    /** Runs the main looper (its clock too, so delayed work comes due) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline has passed and the condition is still
            // false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock on by 50 ms, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // A real sleep gives background threads time to finish and post their results to
                // the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure and does not continue the loop.
                throw new AssertionError(e);
            }
        }
    }
}

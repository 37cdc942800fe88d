/*
 * Drives the home tab's screens against StandInServer under Robolectric: banners from the server,
 * category and size lists, one size's config, and the custom size form through to the photo check.
 * Tests build activities directly, click views, and follow the flow by popping the intent each
 * screen started and building the next screen from it. waitFor advances the main looper's clock in
 * steps until a condition holds and then a further 1.1 s. takePhoto feeds a generated PNG in as
 * the camera's result over EventBus.
 */
package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.photo.PhotoTypeBean;
import com.briretra.quickidphoto.R;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;

/** Home tab jobs against the server stand-in: banners, sizes by category, one size's config, custom size. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The Robolectric application, used as the context for intents built by hand.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in tearDown.
        server = StandInServer.startForTests();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper (posted work, network answers, AntiShake's one-second guard) until done holds. */
    private static void waitFor(BooleanSupplier done) {
        // At most 100 rounds, each advancing the looper clock by 100 ms and sleeping 20 ms of wall
        // time for network threads. That is 10 s of looper time, roughly 2 s real, before the
        // assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
        // A further 1.1 s of looper time, just over AntiShake's one second, so that the next click
        // on the same view is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static Intent next(Activity activity) {
        // Pops the intent, so a second call returns the next one or null; code that waits uses
        // peekNextStartedActivity instead, which leaves the intent in place.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Laid-out children must exist too, because callers read rows with getChildAt.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling and then running the looper lays out the row; a position off screen has no
        // view holder until then.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View bannerPage(Banner banner, int realPosition) {
        // Page views sit at realPosition + 1 in the banner's adapter, and the same offset is used
        // to select a page and to find it.
        banner.setCurrentItem(realPosition + 1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The banner's ViewPager2 holds its pages in a RecyclerView, its first child. The 1.1 s
        // idle lets the page switch settle before the lookup.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(realPosition + 1);
    }

    @Test
    public void bannersComeFromTheServerAndAWebBannerOpensItsPageWhileCoinAsksForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.home_banner);
        waitFor(() -> banner.getRealCount() == 2);

        // The first banner leads to LoginActivity; the second opens WebViewActivity with its page
        // URL in the webview_url extra.
        bannerPage(banner, 0).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        bannerPage(banner, 1).performClick();
        Intent web = next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/guide", web.getStringExtra("webview_url"));
    }

    @Test
    public void aCategoryListsItsSizesAndASizeOpensItsConfigOrTheCustomForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tools = loadedList(main, R.id.home_tool_list);
        assertEquals(3, tools.getAdapter().getItemCount());
        // The first of the 3 tools opens the category titled 常用尺寸, and its intent is used twice
        // below to build PhotoTypeListActivity.
        tools.getChildAt(0).performClick();
        Intent category = next(main);
        assertEquals("常用尺寸", category.getStringExtra("act_title"));

        PhotoTypeListActivity list = Robolectric.buildActivity(PhotoTypeListActivity.class, category).setup().get();
        RecyclerView sizes = loadedList(list, R.id.mTypeList);
        assertEquals(5, sizes.getAdapter().getItemCount());
        assertEquals("一寸照", ((TextView) sizes.getChildAt(1).findViewById(R.id.photo_title)).getText().toString());
        // Picking a size opens its config with act_type 2 and closes the list, which is why the
        // custom-size row below needs a new list activity.
        sizes.getChildAt(1).performClick();
        Intent config = next(list);
        assertEquals(PhotoConfigActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("2", config.getStringExtra("act_type"));
        assertTrue(list.isFinishing());

        PhotoTypeListActivity again = Robolectric.buildActivity(PhotoTypeListActivity.class, category).setup().get();
        // The last of the 5 rows, at position 4, opens the custom form instead; item scrolls to it
        // first.
        item(loadedList(again, R.id.mTypeList), 4).performClick();
        assertEquals(CustomSizeActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void aSizeConfigShowsItsNameSizesAndColoursAndTakingAPhotoAsksForLogin() {
        // act_type 2 is the size that the list test opened; its config shows 295x413px, 25x35mm
        // and 4 colours, and hides the second layout.
        Intent intent = new Intent(app, PhotoConfigActivity.class).putExtra("act_type", "2");
        PhotoConfigActivity config = Robolectric.buildActivity(PhotoConfigActivity.class, intent).setup().get();
        LinearLayout colours = config.findViewById(R.id.mConfigLayout1);
        waitFor(() -> colours.getChildCount() > 0);

        assertEquals("一寸照", text(config, R.id.mConfigName));
        assertEquals("295x413px", text(config, R.id.mConfigPixelText));
        assertEquals("25x35mm", text(config, R.id.mConfigSizeText));
        assertEquals(4, colours.getChildCount());
        assertEquals(View.GONE, config.findViewById(R.id.mConfigLayout2).getVisibility());

        // Without a login, taking a photo leads to LoginActivity.
        config.findViewById(R.id.mConfigTakePhoto).performClick();
        assertEquals(LoginActivity.class.getName(), next(config).getComponent().getClassName());

        // An act_type the server does not know ends in the no-data text, with no colour views.
        Intent unknown = new Intent(app, PhotoConfigActivity.class).putExtra("act_type", "99");
        PhotoConfigActivity none = Robolectric.buildActivity(PhotoConfigActivity.class, unknown).setup().get();
        waitFor(() -> text(none, R.id.ls_data_none_text).equals("很抱歉，没有相关数据"));
        assertEquals(0, ((LinearLayout) none.findViewById(R.id.mConfigLayout1)).getChildCount());
    }

    @Test
    public void aCustomSizeOutOfRangeIsRefusedAndAGoodOneOpensItsConfigAndMakesItsPhoto() throws Exception {
        CustomSizeActivity form = Robolectric.buildActivity(CustomSizeActivity.class).setup().get();
        View make = form.findViewById(R.id.mMake);
        TextView sizeToast = form.findViewById(R.id.mCustomSizeToast);
        ((EditText) form.findViewById(R.id.mCustomWidthInput)).setText("50");
        ((EditText) form.findViewById(R.id.mCustomHeightInput)).setText("500");
        // Width 50 is below the 100–1000 px range, so the size warning shows and Make is disabled,
        // before the file sizes are even filled in.
        assertEquals(View.VISIBLE, sizeToast.getVisibility());
        assertEquals("照片宽、高范围：100-1000PX", sizeToast.getText().toString());
        assertFalse(make.isEnabled());

        ((EditText) form.findViewById(R.id.mCustomWidthInput)).setText("400");
        ((EditText) form.findViewById(R.id.mFileSizeMin)).setText("10");
        ((EditText) form.findViewById(R.id.mFileSizeMax)).setText("100");
        // Width 400 with height 500 is in range and the 10–100 file sizes are filled in, so the
        // warning hides and Make is enabled.
        assertEquals(View.GONE, sizeToast.getVisibility());
        assertTrue(make.isEnabled());
        make.performClick();
        Intent next = next(form);
        PhotoTypeBean bean = (PhotoTypeBean) next.getSerializableExtra("image_bean");
        // Spec 5 is 400x500 px and 32x40 mm. The millimetre test implies 12.5 px per mm, and
        // indeed 400 / 12.5 = 32 and 500 / 12.5 = 40.
        assertEquals("5", bean.getSpec_id());
        assertEquals("400x500", bean.getSize_px());
        assertEquals("32x40", bean.getSize_mm());

        // The config screen is built from the form's intent and shows its own name, pixel size and
        // 3 colours.
        ActivityController<CustomSizeConfigActivity> controller = Robolectric.buildActivity(CustomSizeConfigActivity.class, next).setup();
        CustomSizeConfigActivity config = controller.get();
        LinearLayout colours = config.findViewById(R.id.mConfigLayout1);
        waitFor(() -> colours.getChildCount() > 0);
        assertEquals("自定义尺寸", text(config, R.id.mConfigName));
        assertEquals("400x500px", text(config, R.id.mConfigPixelText));
        assertEquals(3, colours.getChildCount());

        // a photo too small for 400x500 px fails the check, twice; a retake from the second check screen makes the custom size
        takePhoto(200, 250);
        // Peeking leaves the intent in place, so next(config) below can pop it to build the check
        // screen.
        waitFor(() -> shadowOf(config).peekNextStartedActivity() != null);
        // Each screen is destroyed before the next one is built, so only one screen is alive when
        // the next photo is posted.
        controller.pause().stop().destroy();
        ActivityController<UnqualifiedActivity> once = Robolectric.buildActivity(UnqualifiedActivity.class, next(config)).setup();
        takePhoto(200, 250);
        waitFor(() -> shadowOf(once.get()).peekNextStartedActivity() != null);
        once.pause().stop().destroy();
        ActivityController<UnqualifiedActivity> failed = Robolectric.buildActivity(UnqualifiedActivity.class, next(once.get())).setup();
        // 800 x 1000 is twice the wanted 400 x 500 and passes, and the flow goes on to
        // PhotoPreviewActivity.
        takePhoto(800, 1000);
        waitFor(() -> shadowOf(failed.get()).peekNextStartedActivity() != null);
        failed.pause().stop().destroy();
        assertEquals(PhotoPreviewActivity.class.getName(), next(failed.get()).getComponent().getClassName());
    }

    @Test
    public void aCustomSizeWhoseConfigFailedClosesTheProgressOfAnArrivingPhoto() throws Exception {
        // Spec 99 is unknown to the server, so the config load fails and the screen shows the
        // no-data text.
        PhotoTypeBean unknown = new PhotoTypeBean("99", "自定义尺寸", "32x40", "400x500", "10-100kb", "300", "0", false, true);
        ActivityController<CustomSizeConfigActivity> controller = Robolectric.buildActivity(CustomSizeConfigActivity.class,
                new Intent(app, CustomSizeConfigActivity.class).putExtra("image_bean", unknown)).setup();
        waitFor(() -> text(controller.get(), R.id.ls_data_none_text).equals("很抱歉，没有相关数据"));

        takePhoto(800, 1000);
        // After 600 ms of looper time the latest dialog, the progress shown for the arriving
        // photo, must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    /** The camera hands a photo back as event 35. */
    private static void takePhoto(int width, int height) throws Exception {
        // A temporary PNG of the given size, all black because a new BufferedImage is zero-filled,
        // deleted when the JVM exits.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        // Posted on the default EventBus, where the live photo screen picks it up as the camera's
        // result.
        EventMessage photo = new EventMessage(35);
        photo.setImagePath(file.getPath());
        EventBus.getDefault().post(photo);
    }

    @Test
    public void millimetresConvertToPixelsAndAnInvertedFileRangeIsRefused() {
        CustomSizeActivity form = Robolectric.buildActivity(CustomSizeActivity.class).setup().get();
        // Switches the unit to MM, so the inputs below are millimetres.
        form.findViewById(R.id.mUnitChange).performClick();
        assertEquals("MM", text(form, R.id.mCustomUnitSel));
        ((EditText) form.findViewById(R.id.mCustomWidthInput)).setText("40");
        ((EditText) form.findViewById(R.id.mCustomHeightInput)).setText("60");
        ((EditText) form.findViewById(R.id.mFileSizeMin)).setText("100");
        ((EditText) form.findViewById(R.id.mFileSizeMax)).setText("10");
        // A minimum of 100 above a maximum of 10 is an inverted file range, so its warning shows
        // and Make is disabled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.mCustomFileToast).getVisibility());
        assertFalse(form.findViewById(R.id.mMake).isEnabled());

        ((EditText) form.findViewById(R.id.mFileSizeMax)).setText("200");
        // With 200 the range becomes 100–200; 40 x 60 mm then becomes 500 x 750 px at 12.5 px per
        // mm, and the range is stored as 100-200kb.
        form.findViewById(R.id.mMake).performClick();
        PhotoTypeBean bean = (PhotoTypeBean) next(form).getSerializableExtra("image_bean");
        assertEquals("40x60", bean.getSize_mm());
        assertEquals("500x750", bean.getSize_px());
        assertEquals("100-200kb", bean.getSize_rg());
    }
}

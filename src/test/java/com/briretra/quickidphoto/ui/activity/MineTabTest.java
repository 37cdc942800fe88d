/*
 * Runs MainActivity under Robolectric against a local server that is started before each test and
 * stopped after it. One test puts a 3072-byte file in the cache, opens the Mine tab and checks the
 * size row, clearing the cache, and the tutorial row. The other two publish version 2 on the
 * server and follow the update dialog MainActivity shows at start: one through download, the
 * settings screen and install, the other through dismissing the dialog and launching again.
 * waitFor drives the asynchronous parts and fails once 20 s have passed.
 */
package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.utils.FilePathManager;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The Mine tab of the main screen and the update check the main screen makes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.startForTests();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The time check runs before each round, so a condition that never comes true fails
            // with "timed out" rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper clock 100 ms as well as running due work, so delayed posts
            // get their turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The method declares no checked exceptions, so an interrupt is rethrown as an
                // assertion failure.
                throw new AssertionError(e);
            }
        }
    }

    private static TextView row(RecyclerView list, int position) {
        // The size text of a row lives in mItemToast. The call throws if the position has no view
        // holder yet.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mItemToast);
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void clearingTheCacheEmptiesItAndTheRowSaysSo() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "a.jpg"))) {
            // 3072 bytes is 3 × 1024, which the row shows as "3.00KB".
            out.write(new byte[3072]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        RecyclerView list = main.findViewById(R.id.mine_item_list);
        // Rows load asynchronously, so the size can only be read once all seven are there.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        assertEquals("3.00KB", row(list, 6).getText().toString());

        ((View) row(list, 6).getParent()).performClick();
        assertEquals("缓存清理完成", ShadowToast.getTextOfLatestToast());
        // The toast appears at once, but the row only shows 0B after the size has been read again
        // in the background.
        waitFor(() -> "0B".equals(row(list, 6).getText().toString()));
        ((View) row(list, 1).getParent()).performClick();
        // The tutorial start is read from the application's shadow, because the row starts it from
        // outside the shadowed activity.
        assertEquals(TutorialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // With mode "A" the dialog hides its cancel button, as asserted below.
        server.state.publishVersion(2, "1.1.0", "A", "Faster cut-out");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_btn) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.update_title, "1.1.0"),
                ((TextView) update.findViewById(R.id.update_title)).getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.update_cancel).getVisibility());

        update.findViewById(R.id.update_btn).performClick();
        // The update button opens a confirm dialog, and its sure button starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        File apk = new File(FilePathManager.getEditTempDir(), "quickidphoto_1.1.0.apk");
        // A started activity is taken as the sign that the download has finished; the saved APK
        // must then match the served bytes exactly.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        try (InputStream served = new URL(server.url() + "/files/app/quickidphoto_1.1.0.apk").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Installs are not yet allowed, so the app first sends the user to the unknown-sources
        // setting.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // After the permission is granted, returning RESULT_OK from that setting lets the app go
        // on to install.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());
    }

    @Test
    public void anOptionalUpdateIsOfferedAtMostOnceIn12Hours() {
        // With mode "B" the cancel button shows, so the offer can be dismissed.
        server.state.publishVersion(2, "1.1.0", "B", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits for getAdEnabled to turn true as its sign that start-up has run, and then
        // takes the latest dialog as the update offer.
        waitFor(() -> AppSettings.getInstance().getAdEnabled());
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.update_cancel).performClick();
        assertFalse(update.isShowing());

        // Resetting the flag makes the second wait depend on the second launch.
        AppSettings.getInstance().setAdEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppSettings.getInstance().getAdEnabled());
        // The latest dialog is still the first one, so the second launch showed no new offer.
        assertSame(update, ShadowDialog.getLatestDialog());
    }
}

package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.startForTests();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper first so that startActivity calls posted by the previous screen happen
     * before the started intent is read.
     */
    private static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails if the app started a different screen, and builds the new activity from the app's own
     * intent so that any extras it carries are used.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the looper after the click so that work the click posts, such as finishing or starting
     * a screen, is done before the caller asserts.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunAgreesToTheTermsGoesThroughTheGuideToMainAndBackTwiceLeaves() {
        // With no saved agreement, the splash screen's setup leads to the privacy screen that open
        // expects next.
        Robolectric.buildActivity(SplashActivity.class).setup();
        PrivacyActivity privacy = open(PrivacyActivity.class);
        click(ShadowDialog.getLatestDialog(), R.id.privacy_agree);
        assertTrue(privacy.isFinishing());
        assertTrue(AppSettings.getInstance().isPrivacyAgree());

        GuideActivity guide = open(GuideActivity.class);
        View open = guide.findViewById(R.id.mOpenView);
        assertEquals(View.GONE, open.getVisibility());
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        // The guide has 3 pages, and the open button stays hidden until the last page, index 2, is
        // shown; jumping there without animation makes it visible at once.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();

        MainActivity main = open(MainActivity.class);
        // Back is pressed twice: the first press only shows the checkout toast with the app name
        // and keeps main open, and the second press finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.toast_main_checkout, main.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingTheTermsLeavesTheApp() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_refuse).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Refusing shows a confirmation dialog whose cancel button carries the dismiss text, and
        // clicking that button closes the privacy screen without saving agreement.
        assertEquals(privacy.getString(R.string.dialog_btn_dismiss),
                ((TextView) confirm.findViewById(R.id.dialog_privacy_cancel)).getText().toString());
        click(confirm, R.id.dialog_privacy_cancel);
        assertTrue(privacy.isFinishing());
        assertFalse(AppSettings.getInstance().isPrivacyAgree());
    }

    @Test
    public void returningUserGoesThroughWelcomeToMain() {
        // A saved agreement sends the splash screen to welcome instead of privacy.
        AppSettings.getInstance().savePrivacyAgree(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Gives the main looper 1500 ms of clock time so that welcome's delayed move to main comes
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        open(MainActivity.class);
        assertTrue(welcome.isFinishing());
    }
}

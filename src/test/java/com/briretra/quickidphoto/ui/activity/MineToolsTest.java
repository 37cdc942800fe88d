/*
 * Exercises Mine tab screens and helpers under Robolectric: the terms list and the WebViewActivity
 * it opens, a web page's file request going through the permission explainer to the chooser, the
 * about screen, the customer service dialog fed from the server's discover data, the market
 * fallback, and PermissionDialogActivity's results. The test class registers on EventBus for each
 * test and records every EventMessage, so a test can read the result a screen posted from the last
 * one. idle advances the main looper by 1.1 s, and next pairs that with taking the next intent
 * started through the application. Only the customer service test starts a server, and it stops
 * the server itself.
 */
package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.utils.AppMarketUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.privacydialog.ServiceDialog;
import server.StandInServer;

/** Mine tab utilities: terms pages, about, customer service, rating, permission explainer. */
@RunWith(RobolectricTestRunner.class)
public class MineToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in post order; the tests read the last entry.
     */
    private final List<EventMessage> events = new ArrayList<>();

    /**
     * EventBus needs a public subscriber method; it is called only between register in setUp and
     * unregister in tearDown.
     */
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

    private static void idle() {
        // 1100 ms of looper time lets work posted with a delay of up to that long run, such as the
        // list loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private Intent next() {
        idle();
        // Removes the intent it returns, so each call yields the next one in turn.
        return shadowOf(app).getNextStartedActivity();
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first clip item; it throws if nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aTermsEntryOpensItsPageInTheWebView() {
        UserAgreementActivity terms = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        RecyclerView list = terms.findViewById(R.id.mAgreementList);
        idle();
        assertEquals(8, list.getAdapter().getItemCount());
        // Child 2 is the third row, and its title must become the page title.
        list.getChildAt(2).performClick();

        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.course_webview);
        // The entry's page is loaded straight into the web view, with the entry's id in its query.
        assertEquals("http://docs.example/Lpds304/statement/index?id=131", shadowOf(webView).getLastLoadedUrl());
        assertEquals(((TextView) list.getChildAt(2).findViewById(R.id.item_title)).getText().toString(),
                ((TextView) web.findViewById(R.id.mTopTitle)).getText().toString());
    }

    @Test
    public void aPageAsksForAFileThroughTheExplainerThenTheChooser() {
        Intent open = new Intent(app, WebViewActivity.class).putExtra("webview_url", "http://docs.example/upload");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView webView = web.findViewById(R.id.course_webview);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // A one-slot array lets the callback lambda store the chosen URIs.
        Uri[][] chosen = new Uri[1][];
        // Without image permission the request is declined, returning false, and the explainer
        // opens with act_type 3 instead.
        assertFalse(chrome.onShowFileChooser(webView, uris -> chosen[0] = uris, null));
        assertEquals(3, next().getIntExtra("act_type", 0));

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Once READ_MEDIA_IMAGES is granted, the same call returns true and starts the chooser for
        // a result.
        assertTrue(chrome.onShowFileChooser(webView, uris -> chosen[0] = uris, null));
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/1");
        // The chooser's result is passed back to the callback as a one-element array.
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen[0]);
    }

    @Test
    public void aboutShowsTheVersionCopiesTheIcpNumberAndOpensTheIcpSite() {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The version shown is "V" plus the version name.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.mVersionText)).getText().toString());
        about.findViewById(R.id.mAppIcpNum).performClick();
        // Tapping the number copies text that contains "ICP".
        assertTrue(clip().contains("ICP"));
        about.findViewById(R.id.mAppIcpLink).performClick();
        assertEquals("https://beian.miit.gov.cn", next().getStringExtra("webview_url"));
    }

    @Test
    public void customerServiceUsesTheStandInsNumberAndChatPage() throws Exception {
        // Only this test needs the server; finally stops it even when an assert fails.
        StandInServer server = StandInServer.startForTests();
        try {
            // the app config the main screen loads at start
            DiscoverData config = ApiManager.getApiService().getDiscoverInfo(new HashMap<>()).toBlocking().single().getData();
            AppSettings.getInstance().setDiscoverData(config);
            Activity host = Robolectric.buildActivity(TutorialActivity.class).setup().get();

            ServiceDialog.showServiceDialog(host);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Checking for a non-empty value first keeps the equality below from passing on two
            // empty strings.
            assertFalse(config.getQq_number().isEmpty());
            assertEquals(config.getQq_number(), ((TextView) dialog.findViewById(R.id.server_qq)).getText().toString());
            // Nothing was tapped yet, so simply showing the dialog must have copied the number.
            assertEquals(config.getQq_number(), clip());
            dialog.findViewById(R.id.server_layout).performClick();
            // The chat link must really be served, as an HTML page with status 200.
            HttpURLConnection chat = (HttpURLConnection) new URL(next().getStringExtra("webview_url")).openConnection();
            assertEquals(200, chat.getResponseCode());
            assertTrue(chat.getContentType().startsWith("text/html"));

            ServiceDialog.showServiceDialog(host);
            ShadowDialog.getLatestDialog().findViewById(R.id.qq_layout).performClick();
            // The qq_layout item asks for confirmation first, and only the sure button starts the
            // intent.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
            assertFalse(config.getQq_key().isEmpty());
            // %3D is the URL-encoded "=", so the data must end in the encoded k= parameter
            // followed by the key.
            assertTrue(next().getDataString().endsWith("k%3D" + config.getQq_key()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void ratingWithoutAMarketOpensTheStoreWebPage() {
        AppMarketUtils.getInstance().goToAppMarket(app);
        // With no market app installed, the call falls back to a web URL.
        assertTrue(next().getDataString().startsWith("https://android.myapp.com/"));
    }

    @Test
    public void permissionExplainerPostsRefuseAndAccept() {
        Activity host = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        PermissionDialogActivity.launch(host, "t", "c", 1);
        PermissionDialogActivity refused = Robolectric.buildActivity(PermissionDialogActivity.class, next()).setup().get();
        // Closing the explainer finishes it and posts an event of type 5.
        refused.findViewById(R.id.permission_close).performClick();
        assertTrue(refused.isFinishing());
        assertEquals(5, events.get(events.size() - 1).getEventType());

        PermissionDialogActivity.launch(host, "t", "c", 4);
        ActivityController<PermissionDialogActivity> controller =
                Robolectric.buildActivity(PermissionDialogActivity.class, next()).setup();
        RecyclerView list = controller.get().findViewById(R.id.permission_important_list);
        idle();
        // Type 4 lists two entries.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // After both permissions are granted, pausing and resuming lets the screen check them
        // again; it then finishes and posts an event of type 4.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(4, events.get(events.size() - 1).getEventType());
    }
}

/*
 * Runs the app's account screens against StandInServer under Robolectric: SMS login, profile,
 * logout, rebinding the phone, account deletion and its cancel, refreshing the stored user,
 * choosing an avatar and the user centre. Each test starts a fresh server and begins logged out,
 * and most put a user in place through logIn, which calls the API directly instead of driving the
 * login screen. Screens are built with Robolectric and clicked directly, and waitFor pumps the
 * main looper until the network answers land. Results are checked on screen and also by asking the
 * server through ApiManager's blocking calls.
 */
package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.network.retrofit.ApiManager;
import com.briretra.baseproject.network.api.ApiService;
import com.briretra.baseproject.utils.Base64Util;
import com.briretra.baseproject.utils.encryption.MD5Utils;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * A new server is started before and stopped after every test. Its state field hands out the
     * SMS codes it issued and lets a test mark a deletion as due.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.startForTests();
        // Every test begins logged out; tests that need a user log in explicitly through logIn.
        AppSettings.getInstance().saveUserLogin(false);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // runs ButterKnife's posted re-enabling of clicks
        server.stop();
    }

    @Test
    public void smsCodeLoginFromTheMineTabNeedsTheAgreementRefusesAWrongCodeThenShowsTheUser() throws Exception {
        loadAppConfig();
        String phone = "13800138002";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        tap(main.findViewById(R.id.mine_info_layout));
        // LoginActivity is built from the very intent that MainActivity started, so it gets the
        // same extras.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.mPhoneEdit)).setText(phone);
        // Gives the phone field focus by hand, then checks that showInputMethod leaves the soft
        // keyboard visible.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.mPhoneEdit));
        activity.showInputMethod();
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        activity.findViewById(R.id.mGetCode).performClick();
        // The server has a code for this phone only after it has answered the request, so the test
        // polls until the code appears.
        waitFor(() -> server.state.smsCode(phone) != null);
        String code = server.state.smsCode(phone);
        ((EditText) activity.findViewById(R.id.mCodeEdit)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // The code typed just before is certainly wrong but has the same shape: one more, modulo
        // 10000, padded to four digits. For example, 0420 becomes 0421 and 9999 becomes 0000.
        activity.findViewById(R.id.mLoginBtn).performClick();
        // The agreement is still unticked, so the login is refused with this toast.
        assertEquals(activity.getString(R.string.login_need_deal), ShadowToast.getTextOfLatestToast());

        Thread.sleep(1000); // AntiShake drops a second tap on the same button within a second
        // Ticks the agreement, so the next login tap goes ahead with the wrong code.
        activity.findViewById(R.id.mDealView).performClick();
        activity.findViewById(R.id.mLoginBtn).performClick();
        waitFor(() -> activity.getString(R.string.login_get_code_error).equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the user logged out and keeps the screen open for another try.
        assertFalse(AppSettings.getInstance().isUserLogin());
        assertFalse(activity.isFinishing());

        Thread.sleep(1000);
        ((EditText) activity.findViewById(R.id.mCodeEdit)).setText(code);
        // With the real code the screen closes, and MainActivity's Mine tab, still alive, shows
        // the nickname that the server holds for this user.
        activity.findViewById(R.id.mLoginBtn).performClick();
        waitFor(activity::isFinishing);
        User user = AppSettings.getInstance().getUser();
        assertEquals(phone, user.getMobile());
        assertEquals(profile(user.getId()).getNickname(), ((TextView) main.findViewById(R.id.mine_nickname)).getText().toString());
    }

    @Test
    public void profileShowsTheUserAndLogoutClearsTheLogin() {
        User user = logIn(server, "13800138003");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals(user.getHorizonId(), ((TextView) activity.findViewById(R.id.user_info_id_text)).getText().toString());
        // The phone is shown masked, keeping the first three and last four digits, so 13800138003
        // becomes 138****8003.
        assertEquals("138****8003", ((TextView) activity.findViewById(R.id.user_info_phone_text)).getText().toString());

        tap(activity.findViewById(R.id.user_logout));
        // Confirms in the dialog that the logout tap opened; both the login flag and the stored
        // user must then be gone and the screen closing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        assertFalse(AppSettings.getInstance().isUserLogin());
        assertNull(AppSettings.getInstance().getUser());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindingANewPhoneUpdatesTheProfile() {
        loadAppConfig();
        User user = logIn(server, "13800138004");
        String phone = "13900139004";
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Opens the phone-binding dialog; the new number, its code field and the confirm button
        // all live in that dialog, not in the activity.
        tap(activity.findViewById(R.id.user_info_phone_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_mobile_input)).setText(phone);
        dialog.findViewById(R.id.dialog_getcode).performClick();
        waitFor(() -> server.state.smsCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.dialog_code_edit)).setText(server.state.smsCode(phone));
        dialog.findViewById(R.id.dialog_mobile_sure).performClick();

        // Waits on the stored user, then checks both the masked display (139****9004) and the
        // server's own profile.
        waitFor(() -> phone.equals(AppSettings.getInstance().getUser().getMobile()));
        assertEquals("139****9004", ((TextView) activity.findViewById(R.id.user_info_phone_text)).getText().toString());
        assertEquals(phone, profile(user.getId()).getMobile());
    }

    @Test
    public void deletionAndItsCancelChangeTheStateOnTheStandIn() throws Exception {
        User user = logIn(server, "13800138005");
        UnregisterActivity activity = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.unregister_submit);
        // Taps go in only after the loading layout is GONE, that is, once the screen's own load
        // has finished.
        waitFor(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        tap(submit);
        // With the info box unticked, submit is refused with this toast.
        assertEquals(activity.getString(R.string.toast_need_look_info), ShadowToast.getTextOfLatestToast());

        Thread.sleep(1000); // AntiShake drops a second tap on the same button within a second
        tap(activity.findViewById(R.id.unregister_deal_layout));
        tap(submit);
        // Confirming the dialog requests deletion: submit turns into the cancel button, the
        // deletion time appears, and the server reports code 00 for this member.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ask_sure).performClick();
        waitFor(() -> submit.getText().toString().equals(activity.getString(R.string.cancel_submit_del)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unregister_del_time).getVisibility());
        assertEquals("00", cancellation(user.getId()));

        Thread.sleep(1000);
        // The same button now cancels the request; the screen closes and the server's code changes
        // to 01.
        tap(submit);
        waitFor(activity::isFinishing);
        assertEquals("01", cancellation(user.getId()));
    }

    @Test
    public void aDeletedAccountIsLoggedOutWithANoticeOnTheHomeTab() {
        User user = logIn(server, "13800138006");
        // Requests deletion straight through the API and then calls dueDeletion on the server's
        // state. MainActivity, when it starts, must then log the user out and show a notice.
        ApiManager.getApiService().userCancellation(map("member_id", user.getId())).toBlocking().single();
        server.state.dueDeletion(user.getId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !AppSettings.getInstance().isUserLogin());
        // The server's data is a time in seconds; multiplying by 1000 gives the milliseconds that
        // Date expects. It is formatted with the app's own pattern so that the notice text can be
        // compared exactly.
        String time = ApiManager.getApiService().checkCancellation(map("member_id", user.getId())).toBlocking().single().getData().toString();
        String date = new SimpleDateFormat(main.getString(R.string.other_format_del_time)).format(new Date(Long.parseLong(time) * 1000));
        assertEquals(main.getString(R.string.other_account_deled_time, date),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_toast_content)).getText().toString());
    }

    @Test
    public void welcomeRefreshesTheStoredUserFromTheStandIn() {
        User user = logIn(server, "13800138007");
        // Blanks the stored phone, so only a refresh from the server can bring 13800138007 back.
        user.setMobile("");
        AppSettings.getInstance().saveUser(user);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> "13800138007".equals(AppSettings.getInstance().getUser().getMobile()));
    }

    @Test
    public void choosingAPresetAvatarChangesIt() {
        User user = logIn(server, "13800138001");
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mAvatarList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The list first shows 12 presets, then all 16 once the expand area is clicked, and the
        // arrow text switches to avatar_close.
        assertEquals(12, list.getAdapter().getItemCount());
        activity.findViewById(R.id.mAvatarAllLayout).performClick();
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.avatar_close), ((TextView) activity.findViewById(R.id.mAvatarArrow)).getText());

        // Lays the list out by hand at 1080 x 1920 so that a view holder exists for position 13;
        // without a layout, findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        activity.findViewById(R.id.mAvatarChange).performClick();
        // Position 13 is the fourteenth preset, hence avatar_14.png; the stored avatar must also
        // match the server's profile.
        waitFor(() -> AppSettings.getInstance().getUser().getAvatar().endsWith("/avatar_14.png"));
        assertEquals(AppSettings.getInstance().getUser().getAvatar(), profile(user.getId()).getAvatar());
    }

    @Test
    public void userCenterOpensWhenTheAppConfigHasNoCancellationSection() {
        logIn(server, "13800138008");
        // Fetches the real config and strips only its cancellation section, so everything else the
        // screen reads is still there.
        DiscoverData config = ApiManager.getApiService().getDiscoverInfo(map("channel", "test")).toBlocking().single().getData();
        config.setCancellation(null); // a server answer without the section
        AppSettings.getInstance().setDiscoverData(config);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        tap(center.findViewById(R.id.mUnregisterLayout));
        // The Unregister entry must still start UnregisterActivity when that section is missing.
        assertEquals(UnregisterActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in on the stand-in by SMS code, as the app does, and stores the user as a successful login does. */
    static User logIn(StandInServer server, String phone) {
        ApiService api = ApiManager.getApiService();
        // Asks for a code first so the server has one to hand out; state.smsCode is read only
        // after this call. Each toBlocking().single() waits for exactly one answer on the calling
        // thread.
        api.getChuangLanCode(map("key", MD5Utils.getChuangLanKey(phone))).toBlocking().single();
        api.verifyChuangLanCode(map("key", MD5Utils.getChuangLanKey(phone), "code", server.state.smsCode(phone),
                "type", "getMsgCode")).toBlocking().single();
        // The login key is the phone in Base64 with isOpenId set to 0, and the user in the reply's
        // data is what gets stored.
        User user = api.userLogin(map("isOpenId", "0", "key", Base64Util.encodeStr(phone))).toBlocking().single().getData();
        AppSettings.getInstance().saveUser(user);
        AppSettings.getInstance().saveUserLogin(true);
        return user;
    }

    /** The app config the main screen loads at start (SMS codes go through the server). */
    private void loadAppConfig() {
        AppSettings.getInstance().setDiscoverData(ApiManager.getApiService().getDiscoverInfo(map("channel", "test")).toBlocking().single().getData());
    }

    /**
     * Returns only the reply's code, which the deletion test compares with 00 and 01.
     */
    private String cancellation(String memberId) {
        return ApiManager.getApiService().checkCancellation(map("member_id", memberId)).toBlocking().single().getCode();
    }

    /**
     * The server's current view of the member; it shows that a change reached the server and not
     * just AppSettings.
     */
    private User profile(String memberId) {
        return ApiManager.getApiService().loadUserInfo(map("member_id", memberId)).toBlocking().single().getData();
    }

    /**
     * Builds a request map from key and value pairs in order. A repeated key keeps its last value,
     * and an odd count fails on the missing final value.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** A tap, then the main looper's turn (ButterKnife takes no second tap before it). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 20 s of wall time. Each round runs the main looper's pending work and sleeps
     * 10 ms so that answers from other threads can arrive. An interrupt becomes an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

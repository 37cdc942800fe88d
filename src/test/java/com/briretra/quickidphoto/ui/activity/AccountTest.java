package com.briretra.quickidphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The account screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.startForTests();
        AppSettings.getInstance().saveUserLogin(false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void smsCodeLoginNeedsTheAgreementRefusesAWrongCodeThenLogsIn() throws Exception {
        loadAppConfig();
        String phone = "13800138002";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mPhoneEdit)).setText(phone);
        activity.findViewById(R.id.mGetCode).performClick();
        waitFor(() -> server.state.smsCode(phone) != null);
        String code = server.state.smsCode(phone);
        ((EditText) activity.findViewById(R.id.mCodeEdit)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        activity.findViewById(R.id.mLoginBtn).performClick();
        assertEquals(activity.getString(R.string.login_need_deal), ShadowToast.getTextOfLatestToast());

        Thread.sleep(1000); // AntiShake drops a second tap on the same button within a second
        activity.findViewById(R.id.mDealView).performClick();
        activity.findViewById(R.id.mLoginBtn).performClick();
        waitFor(() -> activity.getString(R.string.login_get_code_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSettings.getInstance().isUserLogin());
        assertFalse(activity.isFinishing());

        Thread.sleep(1000);
        ((EditText) activity.findViewById(R.id.mCodeEdit)).setText(code);
        activity.findViewById(R.id.mLoginBtn).performClick();
        waitFor(activity::isFinishing);
        assertTrue(AppSettings.getInstance().isUserLogin());
        assertEquals(phone, AppSettings.getInstance().getUser().getMobile());
    }

    @Test
    public void choosingAPresetAvatarChangesIt() {
        User user = logIn("13800138001");
        AvatarActivity activity = Robolectric.buildActivity(AvatarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mAvatarList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(12, list.getAdapter().getItemCount());
        activity.findViewById(R.id.mAvatarAllLayout).performClick();
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.avatar_close), ((TextView) activity.findViewById(R.id.mAvatarArrow)).getText());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(13).itemView.performClick();
        activity.findViewById(R.id.mAvatarChange).performClick();
        waitFor(() -> AppSettings.getInstance().getUser().getAvatar().endsWith("/avatar_14.png"));
        assertEquals(AppSettings.getInstance().getUser().getAvatar(), profile(user.getId()).getAvatar());
    }

    /** Logs in on the stand-in by SMS code, as the app does, and stores the user as a successful login does. */
    private User logIn(String phone) {
        ApiService api = ApiManager.getApiService();
        api.getChuangLanCode(map("key", MD5Utils.getChuangLanKey(phone))).toBlocking().single();
        api.verifyChuangLanCode(map("key", MD5Utils.getChuangLanKey(phone), "code", server.state.smsCode(phone),
                "type", "getMsgCode")).toBlocking().single();
        User user = api.userLogin(map("isOpenId", "0", "key", Base64Util.encodeStr(phone))).toBlocking().single().getData();
        AppSettings.getInstance().saveUser(user);
        AppSettings.getInstance().saveUserLogin(true);
        return user;
    }

    /** The app config the main screen loads at start (SMS codes go through the server). */
    private void loadAppConfig() {
        AppSettings.getInstance().setDiscoverData(ApiManager.getApiService().getDiscoverInfo(map("channel", "test")).toBlocking().single().getData());
    }

    private User profile(String memberId) {
        return ApiManager.getApiService().loadUserInfo(map("member_id", memberId)).toBlocking().single().getData();
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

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

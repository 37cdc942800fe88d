/*
 * Holds app-wide state in one lazily created instance. Some of it lives only in memory: lists and
 * flags that callers set. The rest is persisted through SPUtils key/value storage, and the user
 * object is serialized to local storage under "user_info". The stored "user_login" flag gates
 * every user read: getUser reads or returns the user only while that flag is true, and getUserId
 * and isVip build on getUser. saveUser and saveUserLogin also update the in-memory currency
 * balance. checkAlbumChanged runs scanAlbum on a new thread, which compares the newest
 * camera-folder file time with the stored one and reports through the callback.
 */
package com.briretra.quickidphoto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.briretra.baseproject.base.app.BaseApp;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.bean.user.VipInfo;
import com.briretra.baseproject.interfaces.LoadDataCallback;
import com.briretra.baseproject.utils.Base64Util;
import com.briretra.baseproject.utils.FileSaveUtils;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.SPUtils;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.quickidphoto.bean.ChooseInfo;
import com.briretra.quickidphoto.helper.image.AlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields carry no locking; the only work done off the caller's thread is scanAlbum, which
 * reads and writes stored values through SPUtils rather than these fields.
 */
public class AppSettings {
    private User user;
    private DiscoverData discoverData;
    private List<AlbumBean> cachedItems;
    private ArrayList<ChooseInfo> adItems;
    private List<AlbumBean> photoList;
    private List historyList;
    private List pendingList;
    private List templateList;
    private List payWays;
    /**
     * Whole-number balance taken from the user's currency string; it is set back to 0 whenever
     * saveUserLogin(false) runs.
     */
    private int currencyBalance = 0;
    private boolean adShown = false;
    private long sessionTime = 0L;
    private boolean adEnabled = false;
    private boolean debugMode = false;
    private long timestamp = 0L;
    private boolean vipVisible = false;
    private boolean pendingRefresh = false;
    private boolean featureEnabled = true;
    private boolean needAgreement = false;
    private boolean sonicSessionCreated = false;

    private AppSettings() {}

    /**
     * The JVM initializes this holder once, on the first getInstance call, so exactly one
     * AppSettings is built without explicit locking.
     */
    private abstract static class SingletonHolder {
        private static final AppSettings INSTANCE = new AppSettings();

        static AppSettings get() {
            return INSTANCE;
        }
    }

    public static AppSettings getInstance() {
        return SingletonHolder.get();
    }

    public String getChannel(Context context) {
        String channel = readChannel(context);
        // An empty channel falls back to a fixed name.
        if (TextUtil.isEmpty(channel))
            channel = "oppo";
        return channel;
    }

    /**
     * The channel the package was built for: the UMENG_CHANNEL meta-data of the manifest.
     */
    private static String readChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data, and a missing key also
            // yields null; both cases reach the fallback in getChannel.
            return meta == null ? null : meta.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The list is created once and kept, so later calls return the same mutable list until
     * setTemplateList replaces it; after setTemplateList(null) the next call creates a fresh empty
     * one.
     */
    public List getTemplateList() {
        if (this.templateList == null) {
            this.templateList = new ArrayList<>();
        }
        return this.templateList;
    }

    public void setTemplateList(List list) {
        templateList = list;
    }

    public String getLoginPhone() {
        String phone = (String) SPUtils.get("login_phone", "");
        // The stored value may be a plain number or Base64 text; a value passing isPhoneNumber is
        // returned as stored, anything else goes through decodeStr, since saveLoginPhone writes
        // whatever the caller passes.
        if (TextUtil.isPhoneNumber(phone))
            return phone;
        return Base64Util.decodeStr(phone);
    }

    public void saveLoginPhone(String phone) {
        SPUtils.put("login_phone", phone);
    }

    /**
     * Strips a leading "+86" or "86" country code, spaces and dashes from a phone number.
     */
    public String normalizePhone(String phone) {
        // Prefixes are checked before spaces are removed, so a leading space stops either country
        // code from being stripped.
        if (TextUtil.isEmpty(phone)) {
            return "";
        }
        // The two prefix checks run in order, so "+8686..." loses both prefixes, and a number that
        // itself begins with 86 loses those two digits. Example: "+86 138-0000-0000" becomes "
        // 138-0000-0000", skips the second strip, then loses spaces and dashes to give
        // "13800000000".
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        return (phone.startsWith("86") ? phone.substring(2) : phone).replace(" ", "").replace("-", "");
    }

    public void saveSettingPhone(String key, String phone) {
        String normalized = normalizePhone(phone);
        // A null or empty input normalizes to "", and then nothing is written, so any earlier
        // value stored under "setting_phone" plus the key stays.
        if (!TextUtil.isEmpty(normalized)) {
            SPUtils.put("setting_phone" + key, normalized);
        }
    }

    public long getPicUpdateTime() {
        // Returns 0 until a time has been saved; the cast relies on SPUtils returning a value of
        // the default's type.
        return (Long) SPUtils.get("pic_updata_time", 0L);
    }

    public void savePicUpdateTime(long time) {
        SPUtils.put("pic_updata_time", time);
    }

    /**
     * Reports on a background thread whether the camera folder changed since the last check.
     */
    public void checkAlbumChanged(LoadDataCallback callback) {
        // onStart runs on the caller's thread before the worker starts; onComplete runs on the
        // worker thread, so callers that touch the UI must switch threads themselves.
        callback.onStart();
        new Thread(() -> scanAlbum(callback)).start();
    }

    private void scanAlbum(LoadDataCallback callback) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera";
        if (TextUtil.isEmpty(path)) {
            callback.onComplete(Boolean.FALSE);
            return;
        }
        File dir = new File(path);
        // A missing folder reports FALSE and leaves the stored time unchanged.
        if (!dir.exists()) {
            callback.onComplete(Boolean.FALSE);
            return;
        }
        // listFiles returns null if the path cannot be listed; then latest stays 0, as it does for
        // an empty folder.
        File[] files = dir.listFiles();
        long latest = 0L;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                long lastModified = files[i].lastModified();
                if (latest < lastModified) {
                    latest = lastModified;
                }
            }
        }
        LogUtil.e("\u76f8\u518c,\u6700\u540e\u66f4\u65b0\u65f6\u95f4:" + latest);
        // Both branches save latest, so the next call compares against this scan. Example: files
        // modified at 1000 and 2500 give latest 2500; a stored 2500 reports FALSE, while a stored
        // 0 on the first run reports TRUE and stores 2500.
        if (getPicUpdateTime() == latest) {
            savePicUpdateTime(latest);
            callback.onComplete(Boolean.FALSE);
        } else {
            savePicUpdateTime(latest);
            callback.onComplete(Boolean.TRUE);
        }
    }

    public User getUser() {
        // The flag is checked before the cache, so after logout this returns null even though the
        // field still holds the old user; after a later login that cached object is returned
        // unless saveUser has replaced it.
        if (isUserLogin()) {
            if (this.user == null) {
                // The file is read only while the field is null, so at most once per process
                // unless the read itself returns null.
                this.user = (User) FileSaveUtils.getInstance().readObjectFromLocal(BaseApp.getInstance(), "user_info");
            }
            return this.user;
        }
        return null;
    }

    public void saveUser(User user) {
        this.user = user;
        // user must be non-null because its currency is read here; saving a user does not set the
        // login flag.
        getInstance().setCurrencyBalance(user.getCurrency());
        FileSaveUtils.getInstance().writeObjectIntoLocal(BaseApp.getInstance(), "user_info", user);
    }

    public String getUserId() {
        User user = getUser();
        // "-1" stands for no user, whether logged out or with nothing stored.
        return user != null ? user.getId() : "-1";
    }

    /**
     * A user is VIP while the status is "3" and the end time (seconds or milliseconds) lies ahead.
     */
    public boolean isVip() {
        User user = getUser();
        if (user == null) {
            return false;
        }
        VipInfo vipInfo = user.getVipInfo();
        if (vipInfo == null) {
            return false;
        }
        String endTime = vipInfo.getEnd_time();
        // Only non-empty end times of at most ten characters are treated as seconds and scaled.
        // Example: "1700000000" becomes "1700000000000" milliseconds, while a 13-digit value is
        // used as is.
        String endMillis = !TextUtil.isEmpty(vipInfo.getEnd_time()) && endTime.length() <= 10 ? endTime + "000" : endTime;
        long currentTimeMillis = System.currentTimeMillis();
        return user.getVipStatus().equals("3") && currentTimeMillis < Long.parseLong(endMillis);
    }

    public void setCurrencyBalance(String currency) {
        if (TextUtil.isEmpty(currency)) {
            currencyBalance = 0;
        } else {
            // The value is parsed as a float and truncated toward zero: "12.9" gives 12. Text that
            // is not a number makes parseFloat throw NumberFormatException.
            currencyBalance = (int) Float.parseFloat(currency);
        }
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean shown) {
        adShown = shown;
    }

    public boolean isAdLoadEnabled() {
        // With the default "1", ads load until "load_ad" is stored as some other string.
        if (((String) SPUtils.get("load_ad", "1")).equals("1")) {
            return true;
        }
        return false;
    }

    public void saveLoadAd(String loadAd) {
        SPUtils.put("load_ad", loadAd);
    }

    /**
     * Stores the splash ad order as a "-"-separated string.
     */
    public void saveSplashAdSort(List list) {
        // A null or empty list leaves the stored order untouched.
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder();
            // Each element must be a String or this loop throws ClassCastException. Example: ["a",
            // "b"] is stored as "a-b-", trailing separator included.
            for (String item : (List<String>) list) {
                builder.append(item);
                builder.append("-");
            }
            if (builder.length() > 0) {
                SPUtils.put("splash_ad_sort", builder.toString());
            }
        }
    }

    public void setAdItems(ArrayList<ChooseInfo> list) {
        adItems = list;
    }

    public ArrayList<ChooseInfo> getAdItems() {
        ArrayList<ChooseInfo> items = this.adItems;
        // When nothing has been set, a new empty list is returned and not kept, so additions to it
        // are lost.
        return items == null ? new ArrayList<>() : items;
    }

    public DiscoverData getDiscoverData() {
        return discoverData;
    }

    public void setDiscoverData(DiscoverData data) {
        discoverData = data;
    }

    public String getUserEmail() {
        return (String) SPUtils.get("user_email", "");
    }

    public void saveUserEmail(String email) {
        SPUtils.put("user_email", email);
    }

    public boolean isUserLogin() {
        return ((Boolean) SPUtils.get("user_login", Boolean.FALSE));
    }

    public void saveUserLogin(boolean loggedIn) {
        SPUtils.put("user_login", loggedIn);
        // Logout zeroes the balance through the empty-string path of setCurrencyBalance; the
        // cached user is not cleared, only hidden by getUser.
        if (!loggedIn) {
            getInstance().setCurrencyBalance("");
        }
    }

    public boolean isPrivacyAgree() {
        return (Boolean) SPUtils.get("privacy_is_agree", Boolean.FALSE);
    }

    public void savePrivacyAgree(boolean agreed) {
        SPUtils.put("privacy_is_agree", agreed);
    }

    /**
     * Contents are copied into the existing list, so any list reference handed out earlier by
     * getPhotoList sees the new items; a null argument just empties it.
     */
    public void setPhotoList(List<AlbumBean> list) {
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoList.clear();
        if (list != null) {
            photoList.addAll(list);
        }
    }

    public List<AlbumBean> getPhotoList() {
        if (this.photoList == null) {
            this.photoList = new ArrayList<>();
        }
        return this.photoList;
    }

    /**
     * Same copy-into-existing rule as setPhotoList, applied to the list returned by
     * getHistoryList.
     */
    public void setHistoryList(List list) {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        if (list != null) {
            historyList.addAll(list);
        }
    }

    public List getHistoryList() {
        if (this.historyList == null) {
            this.historyList = new ArrayList<>();
        }
        return this.historyList;
    }

    /**
     * Copies into the kept list; unlike getPhotoList, getCachedItems does not create or keep a
     * list before this has run.
     */
    public void setCachedItems(List<AlbumBean> list) {
        if (cachedItems == null) {
            cachedItems = new ArrayList<>();
        }
        cachedItems.clear();
        if (list != null) {
            cachedItems.addAll(list);
        }
    }

    public List<AlbumBean> getCachedItems() {
        List<AlbumBean> items = this.cachedItems;
        return items == null ? new ArrayList<>() : items;
    }

    public void setPendingList(List list) {
        pendingList = list;
    }

    public void setPayWays(List list) {
        payWays = list;
    }

    /**
     * Returns the payment methods, defaulting to WeChat and Alipay.
     */
    public List getPayWays() {
        // The defaults are built only while no list is set, and then kept; setPayWays(null) makes
        // the next call rebuild them.
        if (payWays == null) {
            (payWays = new ArrayList<>())
                    .add(new PayRechargeWay("1", "\u5fae\u4fe1\u652f\u4ed8",
                    "\u63a8\u8350\u5b89\u88c5\u5fae\u4fe15.0\u53ca\u4ee5\u4e0a\u7248\u672c\u4f7f\u7528",
                    "http://img.cdn.example/icon_pay_weixin.png", true));
            payWays.add(new PayRechargeWay("2", "\u652f\u4ed8\u5b9d\u652f\u4ed8",
                    "\u63a8\u8350\u6709\u652f\u4ed8\u5b9d\u8d26\u53f7\u7684\u7528\u6237\u4f7f\u7528",
                    "http://img.cdn.example/icon_pay_zhifu.png", false));
        }
        return payWays;
    }

    public boolean getAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(long time) {
        sessionTime = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long time) {
        timestamp = time;
        // Only a zero timestamp posts EventMessage(21).
        if (time == 0L) {
            EventBus.getDefault().post(new EventMessage(21));
        }
    }

    public void setVipVisible(boolean visible) {
        vipVisible = visible;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public void setPendingRefresh(boolean pending) {
        pendingRefresh = pending;
    }

    public void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    public void setNeedAgreement(boolean need) {
        needAgreement = need;
    }

    public void setSonicSessionCreated(boolean created) {
        sonicSessionCreated = created;
    }

    public String getPrivacyUrl(Context context) {
        context.getString(R.string.app_name_nor).equals("\u5feb\u62cd\u8bc1\u4ef6\u7167\u5927\u5e08");
        // The same address is returned for every context.
        return "http://apps.app.example/Lpds304/statement/index?id=135";
    }

    public String getUserAgreementUrl(Context context) {
        context.getString(R.string.app_name_nor).equals("\u5feb\u62cd\u8bc1\u4ef6\u7167\u5927\u5e08");
        // The same address is returned for every context.
        return "http://apps.app.example/Lpds304/statement/index?id=134";
    }
}

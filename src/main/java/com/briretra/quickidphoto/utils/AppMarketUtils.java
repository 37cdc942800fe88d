package com.briretra.quickidphoto.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.briretra.baseproject.utils.TextUtil;
import com.briretra.quickidphoto.AppSettings;

import java.util.List;

public class AppMarketUtils {


    /**
     * Web listing page opened whenever no installed market app matches the channel.
     */
    private static final String WEB_YINGYONGBAO_MARKET_URL = "https://android.myapp.com/myapp/detail.htm?apkName=com.briretra.qzzj";
    /**
     * Market package names compared against installed resolvers; they are lowercase because each
     * candidate package name is lowercased before the comparison.
     */
    private static final String MARKET_PKG_NAME_YINGYONGBAO = "com.tencent.android.qqdownloader";
    private static final String MARKET_PKG_NAME_HUAWEI = "com.huawei.appmarket";
    private static final String MARKET_PKG_NAME_OPPO = "com.oppo.market";
    private static final String MARKET_PKG_NAME_360 = "com.qihoo.appstore";
    private static final String MARKET_PKG_NAME_VIVO = "com.bbk.appstore";
    private static final String MARKET_PKG_NAME_MI = "com.xiaomi.market";
    private static final String MARKET_PKG_NAME_BAIDU = "com.baidu.appsearch";
    private static final String MARKET_PKG_NAME_ANZHI = "cn.goapk.market";
    private static final String MARKET_PKG_NAME_LIQU = "com.liqucn.android";
    private static final String MARKET_PKG_NAME_SOUGOU = "com.sougou.androidtool";
    private static final String MARKET_PKG_NAME_MEIZU = "com.meizu.mstore";


    /**
     * Holder class whose static INSTANCE is created once, on first access through getInstance.
     */
    private static class UtilsMangerInstance {
        private static final AppMarketUtils INSTANCE = new AppMarketUtils();
        public static  AppMarketUtils getInstance() {
            return INSTANCE;
        }

    }

    public static AppMarketUtils getInstance() {
        return UtilsMangerInstance.getInstance();
    }

    private AppMarketUtils() {

    }

    public void goToAppMarket(Context context) {
        try {
            // Uses the application's package name so the details URI points at this installed app.
            Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
            Intent oIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets this intent start from a context that is not an Activity.
            oIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String channel = AppSettings.getInstance().getChannel(context);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(oIntent, 0);
            // Default target for channels not listed below, since the switch has no default
            // branch; a null channel makes the switch throw, which the catch turns into the web
            // fallback.
            String targetMarket = MARKET_PKG_NAME_YINGYONGBAO;
            switch (channel) {
                case "baidu":
                    targetMarket = MARKET_PKG_NAME_BAIDU;
                    break;
                case "huawei":
                    targetMarket = MARKET_PKG_NAME_HUAWEI;
                    break;
                case "oppo":
                    targetMarket = MARKET_PKG_NAME_OPPO;
                    break;
                case "qihu360":
                    targetMarket = MARKET_PKG_NAME_360;
                    break;
                case "vivo":
                    targetMarket = MARKET_PKG_NAME_VIVO;
                    break;
                case "xiaomi":
                    targetMarket = MARKET_PKG_NAME_MI;
                    break;
                case "yingyongbao":
                    targetMarket = MARKET_PKG_NAME_YINGYONGBAO;
                    break;
                case "anzi":
                    targetMarket = MARKET_PKG_NAME_ANZHI;
                    break;
                case "liqu":
                    targetMarket = MARKET_PKG_NAME_LIQU;
                    break;
                case "sougou":
                    targetMarket = MARKET_PKG_NAME_SOUGOU;
                    break;
                case "meizu":
                    targetMarket = MARKET_PKG_NAME_MEIZU;
                    break;

            }
            if (TextUtil.isEmpty(targetMarket)) {
                targetMarket = MARKET_PKG_NAME_YINGYONGBAO;
            }
            // The first resolver whose package equals the target is launched; for example channel
            // "huawei" with that market installed opens it directly, and other installed markets
            // are ignored.
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ResolveInfo info = list.get(i);
                    String pkgName = info.activityInfo.packageName;
                    if (pkgName.toLowerCase().equals(targetMarket)) {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // An explicit component sends the intent straight to the chosen market
                        // instead of letting the system pick among handlers.
                        marketIntent.setComponent(new ComponentName(pkgName, info.activityInfo.name));
                        context.startActivity(marketIntent);
                        return;
                    }
                }
            }

            // Reached when the target market is not among the resolvers, including when the list
            // is empty.
            goToYingYongBaoWeb(context);


        } catch (Exception e) {
            // Any failure, such as a missing activity, ends at the web page instead of
            // propagating.
            e.printStackTrace();
            goToYingYongBaoWeb(context);
        }
    }

    /**
     * Opens the fixed web listing; if no activity handles it, the exception is only printed and
     * nothing opens.
     */
    public void goToYingYongBaoWeb(Context context) {
        try {
            Uri uri = Uri.parse(WEB_YINGYONGBAO_MARKET_URL);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


}

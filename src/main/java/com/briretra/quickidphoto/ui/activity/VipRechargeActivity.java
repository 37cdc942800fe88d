/*
 * Runs a VIP purchase page: it asks the presenter for plans, privileges and pay ways, lets the
 * user pick one plan and one pay way, creates an order and hands the order data to PayUtil for the
 * chosen pay type. payPrice, packageKey and payType are written by selectVipOption and the pay-way
 * click handler, and requestOrder reads them. initDatas builds the adapters before any data is
 * requested, because bindVipData fills those adapters when the presenter answers. Success is not
 * taken from any payment callback. Once an order is handed off, payInProgress makes onResume
 * reload the user, and handleUserInfo compares the returned VIP end time with vipEndTime. Cancel
 * and failure paths open NullDataDialog, which can resubmit the same order. onPause schedules
 * backgroundChecker, which polls every 500 ms.
 */
package com.briretra.quickidphoto.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.MvpPresenter;
import mvp.MvpView;

import com.trello.rxlifecycle.LifecycleTransformer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.briretra.baseproject.base.activity.MvpBaseActivity;
import com.briretra.baseproject.base.popuwindow.BasePopWindow;
import com.briretra.baseproject.bean.EventMessage;
import com.briretra.baseproject.bean.ad.DiscoverData;
import com.briretra.baseproject.bean.order.OrderRootBean;
import com.briretra.baseproject.bean.pay.AuthResult;
import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.bean.pay.PayResult;
import com.briretra.baseproject.bean.pay.PrivilegeInfo;
import com.briretra.baseproject.bean.user.User;
import com.briretra.baseproject.bean.user.VipInfo;
import com.briretra.baseproject.bean.vip.VipOptionMemu;
import com.briretra.baseproject.bean.vip.VipRootBean;
import com.briretra.baseproject.utils.AppManager;
import com.briretra.baseproject.utils.AppUtil;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.MyImageLoader;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.TimeUtils;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.baseproject.utils.nodoubleclick.AntiShake;
import com.briretra.baseproject.widgets.MyClickText;
import com.briretra.baseproject.widgets.ReboundHorizontalScrollView;
import com.briretra.baseproject.widgets.ReboundScrollView;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.briretra.quickidphoto.app.MyApplication;
import com.briretra.quickidphoto.ui.adapter.PayTypeAdapter;
import com.briretra.quickidphoto.ui.adapter.VipPayAdapter;
import com.briretra.quickidphoto.ui.adapter.VipPrivilegeAdapter;
import com.briretra.quickidphoto.utils.PayUtil;

import app.popup.VipRulePopup;
import app.presenter.VipRechargePresenter;
import app.privacydialog.NullDataDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


/**
 * The activity is its own MvpView, so the presenter reports back through handleVipData,
 * handleOrder, handleUserInfo and the loading-dialog methods.
 */
public class VipRechargeActivity extends MvpBaseActivity<MvpView,MvpPresenter> implements MvpView {
    @BindView(R.id.top_left_view)
    ImageView mTopLeftView;
    @BindView(R.id.top_title_text)
    TextView mTopTitleText;
    @BindView(R.id.top_right_text_thr)
    TextView mTopSer;
    @BindView(R.id.top_vip_server)
    ImageView mVipSerView;
    @BindView(R.id.top_line)
    View mTopLine;
    @BindView(R.id.top_vip_layout)
    LinearLayout mTopVipLayout;
    @BindView(R.id.top_bar_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.vip_question_layout)
    LinearLayout mVipQuestionLayout;
    @BindView(R.id.month_deal_rule)
    TextView mMonthDealRule;
    //vip 登录信息
    @BindView(R.id.vip_avatar)
    ImageView mAvatarView;
    @BindView(R.id.vip_name)
    TextView mUserName;
    @BindView(R.id.vip_expire)
    TextView mVipExpire;
    //中间内容
    @BindView(R.id.vip_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.vip_discount_type)
    TextView mDiscountType;
    @BindView(R.id.vip_discount)
    TextView mVipDiscount;

    @BindView(R.id.vip_pay_type_list)
    RecyclerView mVipPayTypeList;
    @BindView(R.id.vip_content_root_layout)
    ReboundScrollView mReboundScrollView;
    @BindView(R.id.vip_privilege)
    TextView mPrivilegeText;
    @BindView(R.id.vip_pay_rule)
    ImageView mVipRule;
    @BindView(R.id.privilege_list)
    RecyclerView mPrivilegeList;

    @BindView(R.id.vip_pay_scroll_layout)
    ReboundHorizontalScrollView mPayScrollLayou ;
    @BindView(R.id.vip_pay_list)
    RecyclerView mVipSunList;
    /**
     * The list objects below are given to the adapters' constructors. The click listeners index
     * them by adapter position, so each must hold the same items its adapter shows.
     */
    private VipPrivilegeAdapter privilegeAdapter;
    private List privileges;
    private List vipOptions;
    private VipPayAdapter vipPayAdapter;
    private List payWays;
    private PayTypeAdapter payTypeAdapter;

    @BindView(R.id.pay_agreement)
    TextView mAgreementZfb ;
    //支付
    @BindView(R.id.vip_pay_layout)
    LinearLayout mVipPayLayout ;
    @BindView(R.id.vip_pay_info)
    TextView mVipPayInfo ;
    @BindView(R.id.vip_pay_line)
    View mPayLine ;
    @BindView(R.id.vip_pay_line_white)
    View mPayLineWhite ;
    @BindView(R.id.vip_pay_line_white_top)
    View mPayLineWhiteTop ;
    @BindView(R.id.vip_pay_month_rule_layout)
    LinearLayout mPayRuleLayout ;
    @BindView(R.id.vip_pay_month_rule_toast)
    TextView mPayMonthToast ;
    @BindView(R.id.pay_type_continuity_layout)
    ConstraintLayout mContinuityLayout;


    @BindView(R.id.pay_icon)
    ImageView mPayIconZfb;
    @BindView(R.id.pay_type_name)
    TextView mPayZfbName ;
    @BindView(R.id.month_deal_view)
    ImageView mMonthDealView ;
    @BindView(R.id.month_deal_layout)
    LinearLayout mMonthDealLayout ;
    @BindView(R.id.month_deal_vip)
    TextView mMonthDealVip ;
    @BindView(R.id.month_deal_privacy)
    TextView mAppPrivacy ;
    @BindView(R.id.record_support_internal)
    TextView mRecordInternal ;
    @BindView(R.id.vip_submit_pay)
    TextView mSubmitPay ;
    @BindView(R.id.jack_tips)
    TextView mJackTips ;



    /**
     * Pay type codes are compared with PayRechargeWay.getPay_type(). They are final fields with
     * literal initializers, which makes them constant variables, and that is why handleOrder can
     * use them as switch case labels.
     */
    private final String payWechat = "1";
    private final String payAlipay = "2";
    private final String payQq = "3";
    /**
     * Sent as "price" and "package_key" in requestOrder. They stay "0" until selectVipOption runs
     * for a plan.
     */
    private String payPrice = "0";
    private String packageKey = "0";
    /**
     * payType is the way the next order uses. defaultPayType holds the user's last pick, so that
     * selectVipOption can put it back when the plan changes.
     */
    private String payType = payWechat;//支付方式
    private String defaultPayType = payWechat;
    private String serviceQq;
    /**
     * initViews replaces this when the discover data carries a QQ entry.
     */
    private String serviceUrl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/8";
    private int pendingVipType = 1;
    private int actContent = 0 ;
    private int selectedVipKey = 1;
    private boolean orderInFlight = false;
    private boolean refreshPending = false ;
    /**
     * Baseline VIP end time, parsed from the stored user's end_time. It stays 0 when there is no
     * VIP info, and it is left unchanged when parsing fails. handleUserInfo treats a larger end
     * time as a purchase.
     */
    private long vipEndTime = 0L;
    private int retryCount = 0 ;
    private final int defaultLimit = 15;
    /**
     * Flipped by month_deal_layout clicks. In this class it only picks the check icon.
     */
    private boolean agreementChecked = false;
    /**
     * Set true once an order is handed to a pay method, so that onResume reloads the user. Cleared
     * on success, when the user reload returns null, and when the retry dialog is shown.
     */
    private boolean payInProgress = false;
    private VipRootBean rootBean;
    /**
     * Read once, when the activity instance is built, and sent with every request.
     */
    private String appVersion = AppUtil.getAppVersionName();
    private NullDataDialog nullDataDialog;

    @Override
    public MvpPresenter createPresenter() {
        // The presenter calls back into this activity through the MvpView methods overridden
        // below.
        return new VipRechargePresenter(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_recharge;
    }



    @Override
    public void initDatas() {
        // Set before initStatusBar, which then configures the bar itself through ImmersionBar.
        isOpenBar = false ;
        initStatusBar();
        initTopLayout();
        initViews();
        // All three list setups must run before loadVipData, because bindVipData calls addData on
        // these adapters.
        initPrivilegeList();
        initVipOptionList();
        initPayTypeList();
        loadVipData();
        //获取结束时间
        loadVipExpire();
        refreshVipInfo();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.s(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message is ignored; the base class's loading dialog is shown with its own text.
        showLoadDialog();
    }




    /**
     * Used by the back arrow and by the back key. Event 32 is posted before finish so that
     * subscribers see it while this page is still open.
     */
    private void     exitPage() {
        EventBus.getDefault()
                .post(new EventMessage(32));
        finish();
    }

    /**
     * Makes only the vip_info_agreement substring inside vip_info_zfb_agreement clickable. If the
     * substring is absent, indexOf gives -1 and setSpan throws; the catch then leaves the TextView
     * text unchanged.
     */
    private void setupAgreement() {
        try {
            String zfbAgreement = getString(R.string.vip_info_zfb_agreement);
            String key2 = getString(R.string.vip_info_agreement);
            int star2 = zfbAgreement.indexOf(key2);
            SpannableString agreement2 = new SpannableString(zfbAgreement);
            agreement2.setSpan(
                    new MyClickText(this, new MyClickText.OnTextClickListener() {
                        @Override
                        public void onTextClick() {
                            // Set before leaving for the web page, so that backgroundChecker does
                            // not treat the switch as the app going to the background.
                            suppressBackgroundCheck = true ;
                            WebViewActivity.startWithUrl(VipRechargeActivity.this,"https://render.alipay.com/p/yuyan/180020010001196791/preview.html?agreementId=AG00000051");
                        }
                    }),
                    star2, star2 + key2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mAgreementZfb.setText(agreement2);
            // Without LinkMovementMethod the TextView never passes touches to the clickable span.
            mAgreementZfb.setMovementMethod(LinkMovementMethod.getInstance());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Dark status bar icons on a white bar, with the bar made transparent; initTopLayout then
        // pushes the top bar down by the status bar height.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .transparentStatusBar()
                .init();
    }

    /**
     * Registers for EventBus so that onMessageEvent gets pay events. Content and pay layouts stay
     * hidden until bindVipData has real data to show.
     */
    private void initViews() {
        registerEventBus(this);
        mTopTitleText.setVisibility(View.VISIBLE);
        mTopLeftView.setVisibility(View.VISIBLE);
        mTopVipLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mVipPayLayout.setVisibility(View.GONE);

        mTopLine.setVisibility(View.GONE);
        mTopLeftView.setImageResource(R.drawable.icon_back_white);
        mTopTitleText.setText(getString(R.string.vip_title));
        mTopLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.color_trance));
        actContent = getIntent().getIntExtra("act_content",0);
        // Turning off nested scrolling keeps these lists from handling scroll gestures on their
        // own.
        mPrivilegeList.setNestedScrollingEnabled(false);
        mVipSunList.setNestedScrollingEnabled(false);
        mVipPayTypeList.setNestedScrollingEnabled(false);
        initDefaults();
        setupAgreement();

        DiscoverData data = AppSettings.getInstance().getDiscoverData();
        // serviceUrl keeps its initial value unless both the discover data and its QQ entry are
        // present.
        if (data != null && data.getQq() != null){
            serviceUrl = data.getQq().getService_53kf();
        }
    }

    /**
     * A missing user leaves vipEndTime as it was. A null or non-numeric end_time throws inside the
     * try and is caught, which also leaves it unchanged.
     */
    private void loadVipExpire() {
        try {
            User user = AppSettings.getInstance().getUser();
            if (user == null) return ;
            VipInfo m = user.getVipInfo();
            if (m != null){
                Log.e("vip","m==="+m.toString());
                String endTime = m.getEnd_time();
                LogUtil.e("endTime1:"+endTime);
                vipEndTime = Long.parseLong(endTime) ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadVipData() {
        String uid = AppSettings.getInstance().getUserId();
        // A user id of "-1" is the logged-out case that every request method here checks. No
        // request is made for it.
        if (uid.equals("-1")){
            ToastUtil.s(getString(R.string.coin_unlogin_toast));
            return ;
        }
        String channel = AppSettings.getInstance().getChannel(this);
        HashMap params = new HashMap<>();
        params.put("target","a_kpzjz");
        params.put("current_version",appVersion);
        params.put("member_id",uid);
        params.put("channel",channel);
        // The answer arrives in handleVipData. The loading dialog is shown after the request is
        // dispatched.
        getPresenter().loadVipData(params);
        showLoadingDialog(getString(R.string.dialog_title_info_load));
    }



    /**
     * Fills the privilege, plan and pay-way lists from one response and shows the hidden content.
     * The response is kept in rootBean.
     */
    private void bindVipData(VipRootBean data) {
        this.rootBean = data;
        serviceQq = data.getServiceQQ();
        List<PrivilegeInfo> info = data.getPrivilegeInfo();
        int sd ;
        //Android 10以下系统不显示内部录音权益
        if (Build.VERSION.SDK_INT < 29){
            // sd ends up holding the last matching index, so at most one privilege is removed. For
            // example, names [A, match, B] give sd = 1 and leave [A, B].
            sd = -1 ;
            for (int i = 0; i < info.size(); i++) {
                PrivilegeInfo p = info.get(i);
                String name = p.getName();
                if ("内部录音".equals(name)){
                    sd = i ;
                }
            }
            if (sd != -1){
                info.remove(sd);
            }
        }

        privilegeAdapter.addData(info);
        List<VipOptionMemu> vipOptionMemus = data.getVipOptionMenu();
        List<PayRechargeWay> payRechargeWays = data.getPayRechargeWay();
        vipPayAdapter.setImageUrl(data.getEmptyDiscountIcon());
        // The price of the plan with key 13 feeds the pay rule text. If no plan has key 13,
        // discountPrice keeps its previous value, which is 0 on first load.
        for (int i = 0; i < vipOptionMemus.size(); i++) {
            VipOptionMemu m = vipOptionMemus.get(i);
            if (m.getKey() == 13){
                discountPrice = m.getDiscount_price() ;
                break;
            }
        }
        mPayMonthToast.setText(getString(R.string.vip_info_pay_rule,TextUtil.changePrice(discountPrice)));
        // addVipOptions selects the first plan. Through selectVipOption that sets payType to
        // defaultPayType, and the pay-way block below then overwrites both with the first way's
        // type.
        addVipOptions(vipOptionMemus);
        //addPayWays
        if (payRechargeWays != null && payRechargeWays.size() > 0){
            // The first way is pre-selected, and its type becomes both the current and the
            // remembered pay type.
            payRechargeWays.get(0).setClicked(true);
            payType = payRechargeWays.get(0).getPay_type();
            this.defaultPayType = payType ;
            for (int i = 0; i < payRechargeWays.size(); i++) {
                PayRechargeWay way = payRechargeWays.get(i);
                String pay_type = way.getPay_type();
                // Only the first way with type "2" supplies the icon and name for the separate pay
                // row; later matches are skipped by the break.
                if (payAlipay.equals(pay_type)){
                    String icon = way.getIcon();
                    MyImageLoader.loadHomeImage(icon,mPayIconZfb);
                    String pay_name = way.getPay_name();
                    mPayZfbName.setText(pay_name);
                    break;
                }
            }
        }
        payTypeAdapter.addData(payRechargeWays);
        mContentLayout.setVisibility(View.VISIBLE);
        mVipPayLayout.setVisibility(View.VISIBLE);
        String title = data.getTitle() ;
        // Titles with a digit get the styled rendering from setPrivilegeTitle; other titles are
        // shown as plain text.
        if (TextUtil.isContainsNum(title)){
            setPrivilegeTitle(title);
        }else {
            mPrivilegeText.setText(title);
        }
    }

    private void refreshAfterPay() {
    }

    /**
     * For a logged-in user, the answer arrives in handleUserInfo. For a logged-out user, the
     * header is redrawn from whatever user is stored.
     */
    private void refreshVipInfo() {
        LogUtil.e("viperror.refreshVipInfo=========");
        String uid = AppSettings.getInstance().getUserId();
        if (!uid.equals("-1")){
            HashMap params = new HashMap<>();
            params.put("user_id",uid);
            params.put("member_id",uid);
            params.put("target","a_kpzjz");
            params.put("current_version",appVersion);
            String channel = AppSettings.getInstance().getChannel(this);
            params.put("channel",channel);
            getPresenter().refreshUserInfo(params);
        }else {
            updateUserUi();
        }
    }

    @Override
    public void handleUserInfo(User userData) {
        // A null user counts as no result. The pay flag is cleared so that onResume stops
        // reloading, and the header is redrawn from stored data.
        if (userData == null){
            payInProgress = false;
            updateUserUi();
            return;
        }
        long newEndTime = 0 ;
        VipInfo vipInfo = userData.getVipInfo();
        if (vipInfo != null){
            String endTime = vipInfo.getEnd_time();
            LogUtil.e("endTime2:"+endTime);
            // Example: vipEndTime 100 and a returned end time of 130 make purchased true; an equal
            // value of 100 does not.
            newEndTime = Long.parseLong(endTime);
        }

        // A later end time than the one stored in vipEndTime is what this page treats as a
        // completed purchase. No payment callback decides success on its own. It is compared
        // before updateUserUi, which moves vipEndTime to the end time just stored.
        boolean purchased = newEndTime > vipEndTime;
        AppSettings.getInstance().saveUser(userData);
        updateUserUi();
        if (purchased){
            onPaySuccess();
        }
        LogUtil.e("viperror.saveUserInfo=========");
    }

    private void submitPay() {
        // Set before the checks below, so even a rejected submit counts as deliberate navigation
        // for backgroundChecker until the flag is cleared.
        suppressBackgroundCheck = true;
        String uid = AppSettings.getInstance().getUserId();
        if (uid.equals("-1")){
            ToastUtil.s(getString(R.string.coin_unlogin_toast));
            return ;
        }

        // TextUtil.isEmpty only rejects an empty price. The initial "0" passes this check.
        if (TextUtil.isEmpty(payPrice)){
            ToastUtil.s(getString(R.string.coin_money_null));
            return ;
        }
        if (TextUtil.isEmpty(payType)){
            ToastUtil.s(getString(R.string.coin_pay_way_null));
            return ;
        }
        setPayLoading(false);
        showLoadingDialog(getString(R.string.dialog_title_pay));
        // The order answer arrives in handleOrder.
        requestOrder(uid);
    }

    /**
     * Sends the selected plan's price and key together with the pay type. All three come from the
     * last selectVipOption call or pay-way click.
     */
    private void requestOrder(String uid) {
        HashMap params = new HashMap<>();
        params.put("target","a_kpzjz");
        params.put("current_version",appVersion);
        params.put("member_id",uid);
        params.put("price",payPrice);
        params.put("package_key",packageKey);
        params.put("pay_type",payType);
        String channel = AppSettings.getInstance().getChannel(this);
        params.put("channel",channel);
        getPresenter().createOrder(params);
    }

    /**
     * Price of the plan with key 13, used only for the pay rule text. selectVipOption declares a
     * local with the same name and does not touch this field.
     */
    private float discountPrice = 0;
    /**
     * The first plan is marked clicked and selected before addData, so the adapter first draws it
     * highlighted. A null or empty list selects nothing, and payPrice stays as it was.
     */
    private void addVipOptions(List item){
        if (item != null && item.size() > 0){
            VipOptionMemu tm = (VipOptionMemu) item.get(0);
            tm.setClicked(true);
            selectVipOption(tm);
            vipPayAdapter.addData(item);
        }
    }

    private void setPayLoading(boolean isEnable) {
    }

    private void initDefaults() {
    }

    private void resetPayState() {
    }



    /**
     * Top bar height is 49 dp and its top margin equals the status bar height, so it sits below
     * the transparent status bar. The new LayoutParams replace whatever the layout file set on
     * mTopLayout.
     */
    private void initTopLayout() {
        try {
            int topHeight = DisplayUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this,49));
            layoutParams.setMargins(0, topHeight, 0, 0);
            mTopLayout.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initPayTypeList() {
        payWays = new ArrayList();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mVipPayTypeList.setLayoutManager(manager);
        payTypeAdapter = new PayTypeAdapter(payWays);
        mVipPayTypeList.setAdapter(payTypeAdapter);

        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every way is cleared, the tapped one is marked, and the whole
                // list is redrawn.
                for (PayRechargeWay way : (List<PayRechargeWay>) payWays){
                    way.setClicked(false);
                }
                PayRechargeWay tm = (PayRechargeWay) payWays.get(position);
                tm.setClicked(true);
                payTypeAdapter.notifyDataSetChanged();
                payType = tm.getPay_type();
                // Saving the tap as the default keeps this pay way when selectVipOption later
                // resets payType on a plan change.
                defaultPayType = payType;
            }

        });
    }

    private void initPrivilegeList() {
        privileges = new ArrayList();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Privileges scroll sideways in one row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mPrivilegeList.setLayoutManager(manager);
        privilegeAdapter = new VipPrivilegeAdapter(privileges);
        mPrivilegeList.setAdapter(privilegeAdapter);
    }

    /**
     * index1 is the length of the text before the first digit. num joins every digit in the title,
     * and redLength is the digit count, with a minimum of 1. Example: "Get 12 perks" splits into
     * ["Get ", "", " perks"], so index1 = 4 and num = "12". The spans are dark over 0–4, gold and
     * 1.6x over 4–6, and dark over 6 to the end. Any exception falls back to the plain title.
     */
    private void setPrivilegeTitle(String title){
        try {
            String[] arr1 = title.split("\\d");
            int index1 = arr1[0].length();
            String num = Pattern.compile("[^0-9]").matcher(title).replaceAll("").trim();
            int redLength ;
            if (num.length() > 1){
                redLength = num.length();
            }else {
                redLength = 1 ;
            }
            // On the same SDK levels where bindVipData may drop a privilege, the shown count is
            // lowered by one. "Get 12 perks" becomes "Get 11 perks", built from the first and last
            // split pieces.
            if (Build.VERSION.SDK_INT < 29){
                //获取需要显示的整数
                int number = Integer.parseInt(num) - 1 ;
                num = String.valueOf(number);
                redLength = num.length();
                //重新拼接显示
                for (int i = 0; i < arr1.length; i++) {
                    title = arr1[0] + "" + number + arr1[arr1.length -1];
                }
            }

            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_font_2D3432));
            ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.color_font_EEC687));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.6f);
            SpannableString hint = new SpannableString(title);
            hint.setSpan(span,0,index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hint.setSpan(span2,index1,index1 + redLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hint.setSpan(sizeSpan,index1,index1 + redLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Avoids a zero-length trailing span when the number ends the title.
            if (index1 + redLength < title.length()){
                hint.setSpan(span,index1 + redLength,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mPrivilegeText.setText(hint);
        }catch (Exception e){
            mPrivilegeText.setText(title);
        }
    }

    /**
     * Plans are shown in a horizontal row. Tapping one makes it the only selected plan and
     * reprices the pay area through selectVipOption.
     */
    private void initVipOptionList() {
        vipOptions = new ArrayList();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mVipSunList.setLayoutManager(manager);
        vipPayAdapter = new VipPayAdapter(vipOptions);
        mVipSunList.setAdapter(vipPayAdapter);
        vipPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (VipOptionMemu memu : (List<VipOptionMemu>) vipOptions){
                    memu.setClicked(false);
                }
                VipOptionMemu tm = (VipOptionMemu) vipOptions.get(position);
                tm.setClicked(true);
                vipPayAdapter.notifyDataSetChanged();
                selectVipOption(tm);
                pendingVipType = tm.getKey();
            }

        });
    }

    /**
     * Redraws avatar, name and expiry from the stored user and isVip. It ends with loadVipExpire,
     * which moves the vipEndTime baseline to the stored end time.
     */
    private void updateUserUi() {
        User user = AppSettings.getInstance().getUser();
        if (user != null) {
            // An empty avatar URL falls back to the bundled default avatar.
            if (TextUtil.isEmpty(user.getAvatar())) {
                MyImageLoader.loadCircleImage(R.drawable.icon_main_avatar, mAvatarView);
            } else {
                MyImageLoader.loadCircleImage(user.getAvatar(), mAvatarView);
            }
            mUserName.setText(user.getNickname());
        }

        if (AppSettings.getInstance().isVip()){
            mTopSer.setTextColor(ContextCompat.getColor(this,R.color.color_font_B7853B));
            mVipSerView.setImageResource(R.drawable.icon_vip_server);
            //vip用户信息
            String format = getString(R.string.other_vip_time) ;
            if (user != null){
                String endDate = user.getVipInfo().getEnd_time() ;
                // End times of 10 or fewer characters are treated as seconds and padded to
                // milliseconds. For example, "1700000000" becomes "1700000000000" before
                // formatting with the other_vip_time pattern.
                String time = endDate.length() <= 10 ? endDate+"000":endDate ;
                time = TimeUtils.millis2String(Long.parseLong(time),new SimpleDateFormat(format));
                format = getString(R.string.other_vip_expire,time);
                mVipExpire.setText(format);
            }
        }else {
            // A non-VIP user sees the promo text. A VIP with no stored user keeps the previous
            // expiry text.
            mVipExpire.setText(getString(R.string.vip_info_toast));
        }
        loadVipExpire();
    }



    /**
     * privileges is null only before initPrivilegeList has run. Both flags are cleared so that a
     * later resume neither skips the background toast nor reloads the user.
     */
    private void showNullDataDialog() {
        if (privileges == null)return ;
        suppressBackgroundCheck = false;
        payInProgress = false;
        // The 500 ms delay lets pay results settle first. The finishing check stops a dialog from
        // opening on a closing page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VipRechargeActivity.this.isFinishing()) return;
                // The dialog is built once and reused. Its listener is set again on every show,
                // and "sure" resubmits with the current plan and pay type.
                if (nullDataDialog == null) {
                    nullDataDialog = new NullDataDialog.NullDataDialogBuilder(VipRechargeActivity.this)
                            .setPrivileges(privileges)
                            .build();
                }
                nullDataDialog.showNullBackground();
                nullDataDialog.setDialogListener(new NullDataDialog.NullDataDialogListener() {
                    @Override
                    public void onClickSure() {
                        submitPay();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
            }
        },500);
    }



    @OnClick({R.id.top_vip_layout, R.id.top_left_view, R.id.vip_question_layout,
            R.id.vip_pay_rule,R.id.vip_submit_pay,R.id.pay_agreement,R.id.month_deal_privacy,R.id.month_deal_rule
            ,R.id.month_deal_layout,R.id.month_deal_vip})
    public void onViewClicked(View v) {
        // A true result from AntiShake.check drops the click as a repeat.
        if (AntiShake.check(v.getId())){return ;}
        switch (v.getId()) {
            case R.id.top_vip_layout:
                // Each branch that opens another page sets suppressBackgroundCheck first, so
                // leaving the page does not raise the background toast.
                suppressBackgroundCheck = true;
                WebViewActivity.startWithContent(this, serviceUrl,getString(R.string.app_name));
                break;
            case R.id.top_left_view:
                exitPage();
                break;
            case R.id.vip_pay_rule:
                showRulePopup();
                break;
            case R.id.vip_submit_pay:
                submitPay();
                break;
            case R.id.month_deal_layout:
                // Toggles the check icon between selected and normal on each tap.
                agreementChecked = !agreementChecked;
                if (agreementChecked){
                    mMonthDealView.setImageResource(R.drawable.icon_vip_pay_sel);
                }else {
                    mMonthDealView.setImageResource(R.drawable.icon_vip_pay_nor);
                }
                break;
            case R.id.month_deal_rule:
                suppressBackgroundCheck = true ;
                WebViewActivity.startWithUrl(VipRechargeActivity.this,"http://apps.example/Lpds304/statement/index?id=64");
                break;
            case R.id.month_deal_privacy:
                suppressBackgroundCheck = true ;
                WebViewActivity.startWithUrl(VipRechargeActivity.this,"http://apps.example/Lpds304/statement/index?id=135");
                break;
            case R.id.month_deal_vip:
                suppressBackgroundCheck = true;
                WebViewActivity.startWithUrl(VipRechargeActivity.this,"http://apps.example/Lpds304/statement/index?id=80");
                break;
        }
    }

    /**
     * Fills the price area from one plan. For example, original 30 and discount price 18 show a
     * saving of 12; a discount of exactly 1 shows no saving. The price is stored through
     * String.valueOf, so 18f becomes "18.0".
     */
    private void selectVipOption(VipOptionMemu memu){
        float originPrice = memu.getOriginal_price();
        float discountPrice = memu.getDiscount_price();
        float discount = memu.getDiscount();
        float save = originPrice -discountPrice;
        if (1 == discount){
            mVipDiscount.setText("");
        }else {
            mVipDiscount.setText(getString(R.string.other_coin_jiesheng,
                    TextUtil.changePrice(save)));
        }
        mVipPayInfo.setText(TextUtil.changePrice(discountPrice));
        mSubmitPay.setText(getString(R.string.vip_pay_sure_2,TextUtil.changePrice(discountPrice)));
        payPrice = String.valueOf(discountPrice);
        packageKey = String.valueOf(memu.getKey());
        selectedVipKey = memu.getKey();
        // Shows the pay-way list and lines, and hides the monthly-rule and continuity parts, for
        // every plan the same way.
        mVipPayTypeList.setVisibility(View.VISIBLE);
        mPayLine.setVisibility(View.VISIBLE);
        mPayLineWhite.setVisibility(View.VISIBLE);
        mMonthDealRule.setVisibility(View.GONE);
        mPayLineWhiteTop.setVisibility(View.GONE);
        mContinuityLayout.setVisibility(View.GONE);
        mPayRuleLayout.setVisibility(View.GONE);
        mMonthDealView.setVisibility(View.INVISIBLE);
        // Restores the last chosen pay way after a plan change.
        payType = defaultPayType ;

    }



    /**
     * 展示会员规则弹窗
     */
    private void showRulePopup() {
        // Places the popup over the rule icon. x = iconX - popupWidth/2 + iconWidth/2 centers it
        // horizontally. y = iconY - 110dp + iconHeight/3 lifts it above the icon. Example: icon at
        // (500, 800) sized 60x60, popup width 400, and 110 dp = 330 px give (330, 490).
        BasePopWindow popupWindow = new VipRulePopup.Builder(this)
                .build();
        int[] location = new int[2];
        mVipRule.getLocationOnScreen(location);
        int offsetX = mVipRule.getWidth() / 2;
        int offsetY = mVipRule.getHeight() / 3;
        int defaultPopupWidth = popupWindow.getWidth() / 2;
        int defaultPopupHeight = DisplayUtil.dip2px(this,110);

        popupWindow.showAtLocationCus(mVipRule, Gravity.NO_GRAVITY,location[0] - defaultPopupWidth + offsetX, location[1] - defaultPopupHeight+ offsetY);
    }

    /**
     * Reached only from handleUserInfo after the end time grows. It clears payInProgress so
     * onResume stops reloading, then posts event 33 and closes the page.
     */
    private void onPaySuccess(){
        ToastUtil.s(getString(R.string.toast_coin_pay_suc));
        payInProgress = false;
        setPayLoading(true);
        resetPayState();
        EventBus.getDefault()
                .post(new EventMessage(33));
        finish();
    }

    @Override
    public void handleOrder(OrderRootBean bean) {
        // A failed order only shows a toast and leaves payInProgress as it was, so no reload
        // follows.
        if (bean.isResult()){
            switch (payType) {
                case payAlipay:
                    // Passes the activity handler, so the result comes back as message 1 in the
                    // handler below.
                    PayUtil.aliPay(this, bean.getData().getAlipay(), handler);
                    break;
                case payWechat:
                    AppSettings.getInstance().setVipVisible(true);
                    PayUtil.weChatPay(this, bean.getData());
                    break;
                case payQq:
                    PayUtil.qqPay(this,bean.getData());
                    break;
            }
            orderInFlight = false;
            // Set even when payType matches no case. The next onResume then reloads the user to
            // look for a longer VIP end time.
            payInProgress = true;
        }else {
            ToastUtil.s(getString(R.string.toast_order_load_fail));
        }
    }

    @Override
    public void handleVipData(VipRootBean bean) {
        // A failed load only shows a toast; the content and pay layouts stay hidden.
        if (bean.isResult()){
            bindVipData(bean);
        }else {
            ToastUtil.s(getString(R.string.toast_data_load_fail));
        }
    }

    @Override
    public void hideLoadingDialog() {
        dismissDialog();
    }

    @Override
    public void finish() {
        // Closing the page on purpose must not trigger the background toast if the checker runs
        // before destroy.
        suppressBackgroundCheck = true ;
        super.finish();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus(this);
        // Drops any pending background check so that it cannot run after the activity is gone.
        handler.removeCallbacks(backgroundChecker);
        if (nullDataDialog != null) {
            nullDataDialog.release();
            nullDataDialog = null;
        }
        // Pairs with onResume, which clears the flag while this page is visible.
        AppSettings.getInstance().setNeedAgreement(true);
        super.onDestroy();
    }

    /**
     * Handles results posted by the pay and auth calls. It returns false in every case.
     */
    private Handler handler  = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    LogUtil.e("resultInfo===" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Status 9000 only triggers refreshAfterPay. The purchase is confirmed
                        // later, when onResume reloads the user and handleUserInfo sees a later
                        // end time.
                        refreshAfterPay();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.s(getString(R.string.toast_coin_pay_cancel));
                        // Cancel (6001) and any other status both open the retry dialog; they
                        // differ only in the toast text.
                        showNullDataDialog();
                    } else {
                        ToastUtil.s(getString(R.string.toast_coin_pay_fail));
                        showNullDataDialog();
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.s("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.s("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * suppressBackgroundCheck is raised before any deliberate navigation away and lowered when a
     * pay flow ends in the retry dialog or in event 10. backgroundChecker reads it.
     */
    boolean inForeground = true ;
    boolean suppressBackgroundCheck = false ;

    /**
     * Posted 500 ms after onPause and cancelled in onResume. It looks for this package among
     * running processes and computes inForeground from MyApplication.isAppForeground and the top
     * activity name. If no process matches, inForeground keeps its last value, which onResume sets
     * to true. A true result shows the tips and a toast unless suppressed; otherwise the check
     * posts itself again 500 ms later.
     */
    private Runnable backgroundChecker = new Runnable() {
        @Override
        public void run() {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // 正在运行的应用进程
            List taskList = am.getRunningAppProcesses();

            for (Iterator iterator = taskList.iterator(); iterator
                    .hasNext();) {
                ActivityManager.RunningAppProcessInfo runningTaskInfo = (ActivityManager.RunningAppProcessInfo) iterator
                        .next();
                if (runningTaskInfo.processName.equals(VipRechargeActivity.this.getPackageName())) {
                    //根据应用状态和栈顶Activity判断是否已退到后台
                    inForeground = !(MyApplication.isAppForeground() && this.getClass().getName().equals(AppManager.getTopActivity(VipRechargeActivity.this)));
                }
            }

            if(inForeground){
                if (!suppressBackgroundCheck){
                    if (mJackTips != null){
                        mJackTips.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.s("录音大师已进入后台！");
                }
            }else {
                handler.postDelayed(backgroundChecker,500);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        // Event 7 opens the retry dialog, and events 8 and 9 trigger refreshAfterPay. Event 10
        // clears suppression and always toasts its text, opening the retry dialog only when the
        // text equals the cancel string.
        switch (msg.getEventType()) {
            case 7: {
                showNullDataDialog();
                break;
            }
            case 8:
            case 9: {
                refreshAfterPay();
                break;
            }
            case 10:{
                suppressBackgroundCheck = false;
                String alertContent = msg.getMsg();
                if (alertContent.equals(getString(R.string.toast_coin_pay_cancel))){
                    showNullDataDialog();
                }
                ToastUtil.s(alertContent);
                break;
            }
        }
    }

    /**
     * 微信支付结果回调
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the pay result from the new intent. Only 0 triggers refreshAfterPay; any other
        // value, including the default -1 when the extra is missing, opens the retry dialog.
        super.onNewIntent(intent);
        int result = intent.getIntExtra("wx_pay_result",-1);
        LogUtil.e("微信支付结果=="+result);
        if (result == 0){
            refreshAfterPay();
        }else {
            showNullDataDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The check is delayed 500 ms so that a quick return cancels it in onResume.
        handler.postDelayed(backgroundChecker,500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared while this page is visible and set again in onDestroy.
        AppSettings.getInstance().setNeedAgreement(false);
        mJackTips.setVisibility(View.GONE);
        inForeground = true ;
        // Returning to the page cancels a pending background check, and the tips view is hidden
        // again.
        handler.removeCallbacks(backgroundChecker);
        //支付完成或者从微信返回结果时，主动刷新VIP信息
        if (payInProgress){
            LogUtil.e("支付结果请求。。。。。。。。。。。。");
            showCustomDialog("加载中...");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVipInfo();
                    dismissDialog();
                }
            },2000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitPage posts its event and finishes, and the key event still goes to super for default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode){
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one web page in a WebView, with the address, an optional fixed title and a boolean flag
 * passed in as intent extras by the static launchers. initDatas reads the extras, styles the top
 * bar and calls loadWebPage. loadWebPage may open a Sonic session and installs clients that send
 * resource requests through that session, track progress, show error views, set the title and run
 * the file chooser. A chosen file goes back to the page through onActivityResult with request code
 * 0 and the stored filePathCallback. Back handling depends on whether a fixed title was given and
 * on the WebView history, and onDestroy tears down the WebView and then the session.
 */
package com.briretra.quickidphoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.interfaces.SonicSessionClientImpl;
import com.briretra.baseproject.utils.DisplayUtil;
import com.briretra.baseproject.utils.LogUtil;
import com.briretra.baseproject.utils.TextUtil;
import com.briretra.baseproject.utils.permission.PermissionHelper;
import com.briretra.baseproject.widgets.dialog.AskDialog;
import com.briretra.quickidphoto.AppSettings;
import com.briretra.quickidphoto.R;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.mBackView)
    ImageView mTopLeftView;
    @BindView(R.id.course_pb)
    ProgressBar mProgressBar;
    @BindView(R.id.course_loading_view)
    View mLoadingView;
    @BindView(R.id.course_webview)
    WebView mWebview;
    @BindView(R.id.imageView)
    ImageView mWifiView;
    @BindView(R.id.error_Tv)
    TextView mWifiToast;
    @BindView(R.id.error_other)
    TextView mErrorOther;
    @BindView(R.id.mTopTitle)
    TextView mTopTitleText;
    @BindView(R.id.mCloseView)
    ImageView mTopLeftClose;
    @BindView(R.id.web_back)
    ImageView mWebBack;
    @BindView(R.id.mTopBarLayout)
    RelativeLayout mTopLayout;
    /**
     * Built on the first showExitDialog call and reused after that.
     */
    private AskDialog askDialog;
    private String url;
    /**
     * Stays null when loadWebPage skips the session or creating it fails. The clients then fall
     * back to plain WebView loading.
     */
    private SonicSession sonicSession;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it and clears it.
     */
    private ValueCallback filePathCallback;
    /**
     * Filled from the "act_content" extra. When it is non-empty it replaces page titles, and back
     * finishes the screen at once.
     */
    private String fixedTitle = "";//标题


    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }


    /**
     * Runs only when the top bar is hidden. It clears the inherited isOpenBar flag and then
     * colours the status bar itself with ImmersionBar.
     */
    private void initStatusBar() {
        isOpenBar = false;
        ImmersionBar.with(this).statusBarColor(R.color.color_font_007aff).init();
    }


    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        startActivityForResult(Intent.createChooser(intent, "上传文件"), 0);
    }


    private void showExitDialog() {


        if (askDialog == null) {
            askDialog = new AskDialog.Builder(this).setTitle(getString(R.string.dialog_title_toast))
                    .setContent(getString(R.string.dialog_checkout_cur_act))
                    .setLeftText(getString(R.string.dialog_btn_cancel))
                    .setRightText(getString(R.string.dialog_btn_checkout)).build();
        }

        askDialog.show();
        // The listener is set again on every show. Confirming finishes the activity, and
        // cancelling leaves it open.
        askDialog.setOnClickAskDialogListener(new AskDialog.OnClickAskDialogListener() {
            @Override
            public void onClickSure() {
                WebViewActivity.this.finish();
            }

            @Override
            public void onClickCancel() {


            }


        });
    }

    /**
     * 展示网页
     *
     * @param context
     * @param url
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        context.startActivity(intent);
    }

    /**
     * 展示网页并指定标题
     *
     * @param context
     * @param url
     */
    public static void startWithContent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("act_content", title);
        context.startActivity(intent);
    }

    public static void startWithType(Context context, String url, boolean agreePrivate) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        // Stored under "act_type". initDatas reads it back with a default of true when this
        // launcher was not used.
        intent.putExtra("act_type", agreePrivate);
        context.startActivity(intent);
    }


    public void loadWebPage(String url) {

        SonicSessionClientImpl sonicSessionClient = null;

        try {
            // While a refresh is pending no session is made, so sonicSessionClient stays null and
            // the page loads directly at the end of this method.
            if (!AppSettings.getInstance().isPendingRefresh()) {

                sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
                if (null != sonicSession) {
                    sonicSessionClient = new SonicSessionClientImpl();
                    sonicSession.bindClient(sonicSessionClient);
                    // Creation is recorded in the shared settings only after the session has a
                    // bound client.
                    AppSettings.getInstance().setSonicSessionCreated(true);
                } else {
                    LogUtil.e("create session fail!");
                }

            }
        } catch (Exception e) {
            LogUtil.e("网页错误=" + e.getMessage());
        }


        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    // Tells the session the page has finished so it can complete its own
                    // bookkeeping.
                    sonicSession.getSessionClient().pageFinish(url);
                }


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtil.e("error=" + errorCode + "描述=" + description);
                mWebview.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                    mWifiView.setVisibility(View.VISIBLE);
                    mWifiToast.setVisibility(View.VISIBLE);
                    mErrorOther.setVisibility(View.GONE);
                } else {
                    mWifiView.setVisibility(View.GONE);
                    mWifiToast.setVisibility(View.GONE);
                    mErrorOther.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-based overload delegates to the string overload so that both
                // callback versions go through the same Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (null != sonicSession) {
                    // With no session, null lets the WebView fetch the resource from the network
                    // as usual.
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }


        });


        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Returns early when the progress bar is null, which is the case after unbinding.
                if (mProgressBar == null) {
                    return;
                }

                LogUtil.e("newProgress==" + newProgress);

                // At 100 the load is complete, so the bar and the overlay are hidden. Values below
                // 100, for example 40, show the bar at that level.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                LogUtil.e("title---" + title);


                // A fixed title always wins. Otherwise an empty page title leaves the current text
                // unchanged.
                if (TextUtil.isEmpty(fixedTitle)) {
                    if (!TextUtil.isEmpty(title)) {
                        mTopTitleText.setText(title);
                    }
                } else {
                    mTopTitleText.setText(fixedTitle);
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,

                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // With storage permission, the callback is stored for onActivityResult, and
                // returning true tells the WebView it will be answered. Without permission, a hint
                // screen opens with 3 as the last argument, and returning false tells the WebView
                // no chooser was shown.
                if (PermissionHelper.isHasStoragePer(WebViewActivity.this)) {
                    WebViewActivity.this.filePathCallback = filePathCallback;
                    WebViewActivity.this.openFileChooser();
                    return true;
                } else {
                    PermissionDialogActivity.launchWithStorageHint(WebViewActivity.this, getString(R.string.per_title_server)
                            , getString(R.string.per_title_server_toast)
                            , getString(R.string.per_title_server_content)
                            , 3);


                }

                return false;
            }
        });


        WebSettings webSettings = mWebview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        webSettings.setDatabaseEnabled(true);//设置可以使用数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        //自适应屏幕
        webSettings.setUseWideViewPort(true); //设置是否支持viewport属性
        webSettings.setLoadWithOverviewMode(true);//是否使用overview模式加载页面


        // Network images are allowed. MIXED_CONTENT_ALWAYS_ALLOW lets https pages load http
        // subresources.
        webSettings.setBlockNetworkImage(false);  //是否阻止加载网络图片  协议http or https
        //设置http和https混合模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);


        // With a session client, binding the WebView and calling clientReady hand the load over to
        // Sonic. Without one, the URL is loaded directly.
        if (sonicSessionClient != null) {
            sonicSessionClient.bindWebView(mWebview);
            sonicSessionClient.clientReady();
        } else {

            mWebview.loadUrl(url);
        }

    }


    @OnClick({R.id.mBackView, R.id.mCloseView, R.id.web_back})
    public void onViewClicked(View view) {
        // The back icon runs the same logic as the system back key. The close icon and the
        // floating web_back icon always finish the activity.
        switch (view.getId()) {
            case R.id.mBackView:
                onBackPressed();

                break;

            case R.id.mCloseView:
            case R.id.web_back:


                finish();
                break;

        }
    }


    @Override
    public void initDatas() {


        mTopLeftView.setVisibility(View.VISIBLE);
        mTopLeftClose.setVisibility(View.VISIBLE);

        mTopLeftView.setImageResource(R.drawable.icon_back);
        mTopLayout.setBackgroundColor(Color.WHITE);

        mTopTitleText.setText("");
        // The title is kept to one line with an ellipsis at the end, capped at 180dp wide until
        // the statement-page case widens it.
        mTopTitleText.setSingleLine();
        mTopTitleText.setEllipsize(TextUtils.TruncateAt.END);
        mTopTitleText.setMaxWidth(DisplayUtil.dip2px(this, 180f));

        url = getIntent().getStringExtra("webview_url");
        fixedTitle = getIntent().getStringExtra("act_content");
        isAgreePrivate = getIntent().getBooleanExtra("act_type", true);


        // A null or empty address loads nothing and shows only the generic error view.
        if (TextUtil.isEmpty(url)) {
            mWebview.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            mErrorOther.setVisibility(View.VISIBLE);
        } else {
            // For the two fixed statement pages, the close icon is hidden and the title is made
            // 17sp and up to 250dp wide.
            if ("http://apps.photo-service.example/Lpds304/statement/index?id=135".equals(url) || "http://apps.photo-service.example/Lpds304/statement/index?id=134".equals(url)
                    || "http://apps.photo-service.example/Lpds304/statement/index?id=135".equals(url) || "http://apps.photo-service.example/Lpds304/statement/index?id=134".equals(url)) {
                mTopLeftClose.setVisibility(View.GONE);
                mTopTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);//SP
                mTopTitleText.setMaxWidth(DisplayUtil.dip2px(this, 250f));
            }

            LogUtil.e("mUrl===" + url);

            loadWebPage(url);
        }


        // A fixed title hides the close icon. If it equals the app name, the whole top bar is
        // replaced by the floating back icon and a coloured status bar.
        if (!TextUtil.isEmpty(fixedTitle)) {

            mTopTitleText.setText(fixedTitle);
            mTopLeftClose.setVisibility(View.GONE);

            if (fixedTitle.equals(getString(R.string.app_name))) {
                mTopLayout.setVisibility(View.GONE);
                mWebBack.setVisibility(View.VISIBLE);
                initStatusBar();
            }

        }


        Log.e("dev", "登录渠道号"  + ",网址：" + url);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {

            if (Activity.RESULT_OK == resultCode) {
                if (null != filePathCallback) {

                    // A result without data still answers the page, with a one-element array
                    // holding null.
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;


                }

                if (filePathCallback != null) {
                    Uri result = data == null ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                }
            } else if (Activity.RESULT_CANCELED == resultCode) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }


            }


        }

    }


    @Override
    public void onBackPressed() {


        // With a fixed title, back closes the screen right away and ignores page history.
        if (!TextUtil.isEmpty(fixedTitle)) {

            finish();
        } else {

            if (mWebview.canGoBack()) {
                // If the WebView is back on the starting address even though it has history, the
                // exit dialog is shown instead of going back further.
                if (mWebview.getUrl().equals(url)) {
                    showExitDialog();
                } else {
                    mWebview.goBack();
                }
            } else {

                // With no history, the two statement pages close at once and every other page asks
                // first.
                if ("http://apps.photo-service.example/Lpds304/statement/index?id=135".equals(url) || "http://apps.photo-service.example/Lpds304/statement/index?id=134".equals(url)
                        || "http://apps.photo-service.example/Lpds304/statement/index?id=135".equals(url) || "http://apps.photo-service.example/Lpds304/statement/index?id=134".equals(url)) {
                    finish();
                } else {
                    showExitDialog();
                }

            }

        }


    }


    @Override
    protected void onDestroy() {


        // The WebView is destroyed and nulled before the session, and both are released before
        // super.onDestroy.
        if (mWebview != null) {
            mWebview.clearHistory();
            mWebview.destroy();
            mWebview = null;
        }
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }
}

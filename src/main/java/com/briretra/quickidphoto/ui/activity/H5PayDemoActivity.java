/*
 * Shows a web page whose address comes from the "url" intent extra, in a WebView built at runtime
 * and added to the bound root layout. initDatas reads the extra, shows a loading dialog and starts
 * the load. PayWebViewClient keeps the WebView hidden until a page finishes, then shows it and
 * dismisses the dialog. Each link passes through shouldOverrideUrlLoading: three schemes go to
 * another app, which also finishes this activity two seconds later, and all other links load in
 * the same WebView. Back walks the WebView history before closing.
 */
package com.briretra.quickidphoto.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.briretra.baseproject.base.activity.BaseActivity;
import com.briretra.baseproject.utils.ToastUtil;
import com.briretra.quickidphoto.R;

public class H5PayDemoActivity extends BaseActivity {

    @BindView(R.id.h5_root_layout)
    LinearLayout mRootLayout;
    private WebView webView;

    /**
     * Static entry that lets PayWebViewClient reach the private openExternalApp.
     */
    static boolean handleUrl(H5PayDemoActivity activity, String url) {
        return activity.openExternalApp(url);
    }

    /**
     * Returns true for the three handled schemes even when startActivity throws, so such URLs
     * never load in the WebView; the delayed finish is posted only if startActivity returned
     * normally.
     */
    private boolean openExternalApp(String url) {
        if (url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                this.webView.postDelayed(new Runnable() {
                    public void run() {
                        H5PayDemoActivity.this.finish();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void loadWebPage(String url) {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        settings.setDomStorageEnabled(true);
        this.webView.setVerticalScrollbarOverlay(true);
        this.webView.setWebViewClient(new PayWebViewClient());
        this.webView.loadUrl(url);
    }

    public void finish() {
        super.finish();
    }

    /**
     * Missing extras or a failing read finish the activity; an empty or absent url only shows a
     * toast and leaves the activity open with webView still null, a case onBackPressed and
     * onDestroy both check.
     */
    public void initDatas() {
        BaseBundle extras;
        try {
            extras = getIntent().getExtras();
        } catch (Exception e) {
            finish();
            return;
        }
        if (extras == null) {
            finish();
            return;
        }
        String url;
        try {
            url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.s("网页链接异常");
            return;
        }
        showCustomDialog("");
        this.webView = new WebView(this);
        // Kept hidden until onPageFinished, so the loading dialog covers the load.
        this.webView.setVisibility(View.GONE);
        this.mRootLayout.addView(this.webView);
        loadWebPage(url);
    }

    public void onBackPressed() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Child views are removed before destroy, errors from destroy are ignored, and the field is
     * cleared so nothing touches a destroyed WebView.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.removeAllViews();
            try {
                this.webView.destroy();
            } catch (Throwable unused) {
            }
            this.webView = null;
        }
    }

    public int getLayoutRes() {
        return R.layout.activity_h5_pay;
    }

    private class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        /**
         * Always returns true so the WebView never follows a link on its own; links that are not
         * handed to another app are loaded explicitly instead.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!H5PayDemoActivity.handleUrl(H5PayDemoActivity.this, url)) {
                webView.loadUrl(url);
            }
            return true;
        }

        /** The page is shown, and the loading dialog of initDatas closed, once it has loaded. */
        public void onPageFinished(WebView webView, String url) {
            webView.setVisibility(View.VISIBLE);
            H5PayDemoActivity.this.dismissDialog();
        }
    }
}

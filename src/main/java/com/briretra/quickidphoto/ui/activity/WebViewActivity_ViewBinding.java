/*
 * Binds the web screen's views by id and wires its clicks, in the ButterKnife style. The
 * constructor finds each required view, casts it to the field's type and assigns it to the
 * activity. Three clickable views get debouncing listeners that forward to onViewClicked, and
 * references to them are kept so unbind can remove the listeners. unbind clears every field and
 * may run only once.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.quickidphoto.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  private View closeView;

  private View webBackView;

  /**
   * findRequiredView throws if an id is missing from source, so a layout without any of these
   * views fails here rather than later.
   */
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackView, "field 'mTopLeftView' and method 'onViewClicked'");
    target.mTopLeftView = Utils.castView(view, R.id.mBackView, "field 'mTopLeftView'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.course_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.course_loading_view, "field 'mLoadingView'");
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.course_webview, "field 'mWebview'", WebView.class);
    target.mWifiView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mWifiView'", ImageView.class);
    target.mWifiToast = Utils.findRequiredViewAsType(source, R.id.error_Tv, "field 'mWifiToast'", TextView.class);
    target.mErrorOther = Utils.findRequiredViewAsType(source, R.id.error_other, "field 'mErrorOther'", TextView.class);
    target.mTopTitleText = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCloseView, "field 'mTopLeftClose' and method 'onViewClicked'");
    target.mTopLeftClose = Utils.castView(view, R.id.mCloseView, "field 'mTopLeftClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_back, "field 'mWebBack' and method 'onViewClicked'");
    target.mWebBack = Utils.castView(view, R.id.web_back, "field 'mWebBack'", ImageView.class);
    webBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.mTopBarLayout, "field 'mTopLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLeftView = null;
    target.mProgressBar = null;
    target.mLoadingView = null;
    target.mWebview = null;
    target.mWifiView = null;
    target.mWifiToast = null;
    target.mErrorOther = null;
    target.mTopTitleText = null;
    target.mTopLeftClose = null;
    target.mWebBack = null;
    target.mTopLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    webBackView.setOnClickListener(null);
    webBackView = null;
  }
}

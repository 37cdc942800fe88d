/*
 * Binds the recharge screen's views from a source view into forty fields of the activity and sends
 * clicks on ten of them to the activity's single onViewClicked method. The constructor looks up
 * every view at once and casts each to its declared type. It also keeps a private reference to
 * each clickable view. unbind reverses this by clearing the activity's fields and then detaching
 * every listener through those private references, and it may run only once per binding. Adding a
 * bound view means changing both methods, because a field set in the constructor but not cleared
 * in unbind keeps pointing at its view.
 */
package com.briretra.quickidphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretra.baseproject.widgets.ReboundHorizontalScrollView;
import com.briretra.baseproject.widgets.ReboundScrollView;
import com.briretra.quickidphoto.R;

public class VipRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, and its null value is what marks the binding as already
   * released.
   */
  private VipRechargeActivity target;

  /**
   * Each of these ten private fields holds one clickable view. They are needed because unbind
   * nulls the activity's fields before it removes listeners and would otherwise have no way to
   * reach the views.
   */
  private View viewTopLeft;

  private View viewTopVip;

  private View viewSubmitPay;

  private View viewRecordInternal;

  private View viewVipRule;

  private View viewMonthDealLayout;

  private View viewMonthDealVip;

  private View viewMonthDealRule;

  private View viewAppPrivacy;

  private View viewVipQuestion;

  /**
   * Each lookup goes by id within source. The description string is used only in the error message
   * when the id is missing or the view has a different type.
   */
  public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, copied
    // into its private field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.top_left_view, "field 'mTopLeftView' and method 'onViewClicked'");
    target.mTopLeftView = Utils.castView(view, R.id.top_left_view, "field 'mTopLeftView'", ImageView.class);
    viewTopLeft = view;
    // Every listener passes the clicked view to the same onViewClicked, so that method gets all
    // ten sources and receives the view itself to tell them apart. DebouncingOnClickListener drops
    // a repeat click that comes too soon after the previous one, which keeps a tap on a pay button
    // from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which finds and casts in
    // one call and throws if either step fails.
    target.mTopTitleText = Utils.findRequiredViewAsType(source, R.id.top_title_text, "field 'mTopTitleText'", TextView.class);
    target.mTopSer = Utils.findRequiredViewAsType(source, R.id.top_right_text_thr, "field 'mTopSer'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.vip_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mPrivilegeList = Utils.findRequiredViewAsType(source, R.id.privilege_list, "field 'mPrivilegeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_vip_layout, "field 'mTopVipLayout' and method 'onViewClicked'");
    target.mTopVipLayout = Utils.castView(view, R.id.top_vip_layout, "field 'mTopVipLayout'", LinearLayout.class);
    viewTopVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipSerView = Utils.findRequiredViewAsType(source, R.id.top_vip_server, "field 'mVipSerView'", ImageView.class);
    target.mVipSunList = Utils.findRequiredViewAsType(source, R.id.vip_pay_list, "field 'mVipSunList'", RecyclerView.class);
    target.mVipPayInfo = Utils.findRequiredViewAsType(source, R.id.vip_pay_info, "field 'mVipPayInfo'", TextView.class);
    target.mVipDiscount = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'mVipDiscount'", TextView.class);
    target.mVipPayTypeList = Utils.findRequiredViewAsType(source, R.id.vip_pay_type_list, "field 'mVipPayTypeList'", RecyclerView.class);
    target.mPrivilegeText = Utils.findRequiredViewAsType(source, R.id.vip_privilege, "field 'mPrivilegeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_submit_pay, "field 'mSubmitPay' and method 'onViewClicked'");
    target.mSubmitPay = Utils.castView(view, R.id.vip_submit_pay, "field 'mSubmitPay'", TextView.class);
    viewSubmitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVipPayLayout = Utils.findRequiredViewAsType(source, R.id.vip_pay_layout, "field 'mVipPayLayout'", LinearLayout.class);
    target.mVipExpire = Utils.findRequiredViewAsType(source, R.id.vip_expire, "field 'mVipExpire'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.vip_avatar, "field 'mAvatarView'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mUserName'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mTopLayout'", RelativeLayout.class);
    // mTopLine, mPayLine, mPayLineWhite and mPayLineWhiteTop use findRequiredView with no type, so
    // they are bound as plain views and any widget at these ids is accepted.
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mReboundScrollView = Utils.findRequiredViewAsType(source, R.id.vip_content_root_layout, "field 'mReboundScrollView'", ReboundScrollView.class);
    target.mJackTips = Utils.findRequiredViewAsType(source, R.id.jack_tips, "field 'mJackTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.record_support_internal, "field 'mRecordInternal' and method 'onViewClicked'");
    target.mRecordInternal = Utils.castView(view, R.id.record_support_internal, "field 'mRecordInternal'", TextView.class);
    viewRecordInternal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDiscountType = Utils.findRequiredViewAsType(source, R.id.vip_discount_type, "field 'mDiscountType'", TextView.class);
    target.mAgreementZfb = Utils.findRequiredViewAsType(source, R.id.pay_agreement, "field 'mAgreementZfb'", TextView.class);
    target.mContinuityLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_continuity_layout, "field 'mContinuityLayout'", ConstraintLayout.class);
    target.mPayRuleLayout = Utils.findRequiredViewAsType(source, R.id.vip_pay_month_rule_layout, "field 'mPayRuleLayout'", LinearLayout.class);
    target.mPayLine = Utils.findRequiredView(source, R.id.vip_pay_line, "field 'mPayLine'");
    target.mPayLineWhite = Utils.findRequiredView(source, R.id.vip_pay_line_white, "field 'mPayLineWhite'");
    target.mPayLineWhiteTop = Utils.findRequiredView(source, R.id.vip_pay_line_white_top, "field 'mPayLineWhiteTop'");
    target.mPayIconZfb = Utils.findRequiredViewAsType(source, R.id.pay_icon, "field 'mPayIconZfb'", ImageView.class);
    target.mPayZfbName = Utils.findRequiredViewAsType(source, R.id.pay_type_name, "field 'mPayZfbName'", TextView.class);
    // Bound as ReboundHorizontalScrollView, so a different widget class at vip_pay_scroll_layout
    // fails the cast and throws while the binding is being built.
    target.mPayScrollLayou = Utils.findRequiredViewAsType(source, R.id.vip_pay_scroll_layout, "field 'mPayScrollLayou'", ReboundHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.vip_pay_rule, "field 'mVipRule' and method 'onViewClicked'");
    target.mVipRule = Utils.castView(view, R.id.vip_pay_rule, "field 'mVipRule'", ImageView.class);
    viewVipRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPayMonthToast = Utils.findRequiredViewAsType(source, R.id.vip_pay_month_rule_toast, "field 'mPayMonthToast'", TextView.class);
    target.mMonthDealView = Utils.findRequiredViewAsType(source, R.id.month_deal_view, "field 'mMonthDealView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.month_deal_layout, "field 'mMonthDealLayout' and method 'onViewClicked'");
    target.mMonthDealLayout = Utils.castView(view, R.id.month_deal_layout, "field 'mMonthDealLayout'", LinearLayout.class);
    viewMonthDealLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_deal_vip, "field 'mMonthDealVip' and method 'onViewClicked'");
    target.mMonthDealVip = Utils.castView(view, R.id.month_deal_vip, "field 'mMonthDealVip'", TextView.class);
    viewMonthDealVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_deal_rule, "field 'mMonthDealRule' and method 'onViewClicked'");
    target.mMonthDealRule = Utils.castView(view, R.id.month_deal_rule, "field 'mMonthDealRule'", TextView.class);
    viewMonthDealRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_deal_privacy, "field 'mAppPrivacy' and method 'onViewClicked'");
    target.mAppPrivacy = Utils.castView(view, R.id.month_deal_privacy, "field 'mAppPrivacy'", TextView.class);
    viewAppPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_question_layout, "field 'mVipQuestionLayout' and method 'onViewClicked'");
    target.mVipQuestionLayout = Utils.castView(view, R.id.vip_question_layout, "field 'mVipQuestionLayout'", LinearLayout.class);
    viewVipQuestion = view;
    // Like the other nine, this listener calls through the final target parameter it captured, not
    // through this.target. Clearing this.target in unbind therefore does not stop it from firing,
    // and only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipRechargeActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing fields
    // or listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this to null first releases the binding's hold on the activity and arms the guard
    // above for any later call.
    this.target = null;

    // These lines clear only the activity's fields and leave the views themselves untouched, and
    // each listener still holds the activity until the steps below remove it.
    target.mTopLeftView = null;
    target.mTopTitleText = null;
    target.mTopSer = null;
    target.mContentLayout = null;
    target.mPrivilegeList = null;
    target.mTopVipLayout = null;
    target.mVipSerView = null;
    target.mVipSunList = null;
    target.mVipPayInfo = null;
    target.mVipDiscount = null;
    target.mVipPayTypeList = null;
    target.mPrivilegeText = null;
    target.mSubmitPay = null;
    target.mVipPayLayout = null;
    target.mVipExpire = null;
    target.mAvatarView = null;
    target.mUserName = null;
    target.mTopLayout = null;
    target.mTopLine = null;
    target.mReboundScrollView = null;
    target.mJackTips = null;
    target.mRecordInternal = null;
    target.mDiscountType = null;
    target.mAgreementZfb = null;
    target.mContinuityLayout = null;
    target.mPayRuleLayout = null;
    target.mPayLine = null;
    target.mPayLineWhite = null;
    target.mPayLineWhiteTop = null;
    target.mPayIconZfb = null;
    target.mPayZfbName = null;
    target.mPayScrollLayou = null;
    target.mVipRule = null;
    target.mPayMonthToast = null;
    target.mMonthDealView = null;
    target.mMonthDealLayout = null;
    target.mMonthDealVip = null;
    target.mMonthDealRule = null;
    target.mAppPrivacy = null;
    target.mVipQuestionLayout = null;

    // Removing a listener drops the anonymous class that captured the activity, so that view no
    // longer keeps it reachable. Nulling the private field then drops the binding's own hold on
    // the view. For example, after both steps for viewTopLeft, neither the back ImageView nor this
    // object refers to the activity through that button.
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
    viewTopVip.setOnClickListener(null);
    viewTopVip = null;
    viewSubmitPay.setOnClickListener(null);
    viewSubmitPay = null;
    viewRecordInternal.setOnClickListener(null);
    viewRecordInternal = null;
    viewVipRule.setOnClickListener(null);
    viewVipRule = null;
    viewMonthDealLayout.setOnClickListener(null);
    viewMonthDealLayout = null;
    viewMonthDealVip.setOnClickListener(null);
    viewMonthDealVip = null;
    viewMonthDealRule.setOnClickListener(null);
    viewMonthDealRule = null;
    viewAppPrivacy.setOnClickListener(null);
    viewAppPrivacy = null;
    viewVipQuestion.setOnClickListener(null);
    viewVipQuestion = null;
  }
}

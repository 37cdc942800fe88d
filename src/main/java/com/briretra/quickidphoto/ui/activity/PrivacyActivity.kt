/*
 * Runs the first-launch privacy consent screen: a privacy dialog opens on start, two texts carry
 * tappable phrases that open the privacy policy or the user agreement in WebViewActivity, and an
 * agreement checkbox gates the agree button. isAgreePrivacy is the shared state;
 * triggerPrivacyAgreementClick flips it and restyles the views, and onClick reads it. Every
 * accepting path (dialog agree, agree button with the box ticked, or the "think" choice in the
 * refuse confirmation) ends in navigateToGuide. That method initialises the SDK, saves the
 * acceptance and replaces this screen with GuideActivity.
 */
package com.briretra.quickidphoto.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.PrivacyBinding
import app.privacydialog.ConfirmDialog
import app.privacydialog.PrivacyDialog
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.base.app.BaseApp
import com.briretra.baseproject.utils.AppUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.utils.permission.PermissionHelper
import com.briretra.baseproject.widgets.MyClickText
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.app.MyApplication

class PrivacyActivity : ViewBindingBaseActivity<PrivacyBinding>() , View.OnClickListener{
    /**
     * Starts false and is written only by triggerPrivacyAgreementClick; the agree button is
     * accepted only while it is true.
     */
    private var isAgreePrivacy = false

    private val REQUESTS = arrayOf("android.permission.READ_PHONE_STATE")
    /**
     * Guards initUmengAnalytics so initSdk runs at most once per instance of this activity.
     */
    private var isFirst = true
    private var isFirstOSD = true
    /**
     * Assigned in showPrivacyDialog, which initDatas calls; being lateinit, any read before that
     * throws.
     */
    private lateinit var mPrivacyContentDialog: PrivacyDialog

    /**
     * Flips the agreement flag and restyles both views together: a selected icon and white text on
     * bg_shape_login when agreed, and the normal icon with grey text on bg_shape_login_nor
     * otherwise. Reached from onClick and from the lead-in span of the deal text.
     */
    private fun triggerPrivacyAgreementClick() {
        isAgreePrivacy = !isAgreePrivacy
        if (isAgreePrivacy) {
            binding.privacyDealView.setImageResource(R.drawable.icon_pay_sel)
            binding.privacyAgree.setTextColor(ContextCompat.getColor(this, R.color.color_white))
            binding.privacyAgree.setBackgroundResource(R.drawable.bg_shape_login)
        } else {
            binding.privacyDealView.setImageResource(R.drawable.icon_pay_nor)
            binding.privacyAgree.setTextColor(ContextCompat.getColor(this, R.color.color_line_ccc))
            binding.privacyAgree.setBackgroundResource(R.drawable.bg_shape_login_nor)
        }
    }

    private fun initUmengAnalytics() {
        if (isFirst) {
            (BaseApp.getInstance() as MyApplication).initSdk()
            isFirst = false
        }
    }

    override fun getViewBinding(): PrivacyBinding {
        return PrivacyBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        // The permission hint layout starts fully transparent.
        binding.permissionToastLayout.alpha = 0f
        isAgreePrivate = false
        val privateText = getString(R.string.privacy_toast)
        val privateDet = getString(R.string.privacy_privacy_deal)
        val serviceDet = getString(R.string.privacy_service_deal)
        // Each phrase is found by plain substring search, and indexOf gives the first match or -1.
        // If either phrase is missing, no spans are set and the text keeps its layout value. For
        // example, with "Read P and S" and phrases "P" and "S", the indexes are 5 and 11 and the
        // spans cover [5,6) and [11,12).
        val privateIndex = privateText.indexOf(privateDet)
        val serviceIndex = privateText.indexOf(serviceDet)
        if (privateIndex >= 0 && serviceIndex >= 0) {
            val ss = SpannableString(privateText)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps each clickable range fixed to its phrase, so text
            // inserted at its edges is not included. These spans use the Link variants of the page
            // openers.
            ss.setSpan(MyClickText(this){openPrivacyPolicyFromLink(this)}, privateIndex, privateIndex + privateDet.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(MyClickText(this){openServiceTermsFromLink(this)}, serviceIndex, serviceIndex + serviceDet.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.privacyToast.text = ss
            // LinkMovementMethod makes the TextView pass taps on to the clickable spans it holds,
            // and highlightColor tints a span while it is pressed.
            binding.privacyToast.movementMethod = LinkMovementMethod.getInstance()
            binding.privacyToast.highlightColor = Color.parseColor("#eeeeee")
        }
        val privacyDete = getString(R.string.privacy_deal)
        val dPrivateIndex = privacyDete.indexOf(privateDet)
        val dServiceIndex = privacyDete.indexOf(serviceDet)
        // Same lookup on the deal text, but three ranges get MyClickText(this, false, textColor):
        // the lead-in from 0 up to the privacy phrase, the privacy phrase and the service phrase.
        // Text between or after the phrases has no span.
        if (dPrivateIndex >= 0 && dServiceIndex >= 0) {
            val dss = SpannableString(privacyDete)
            val textColor = ContextCompat.getColor(this, R.color.color_font_B8BABF)
            // the text before the privacy link toggles the agreement checkbox
            dss.setSpan(
                MyClickText(this,false,textColor) { triggerPrivacyAgreementClick() }, 0, dPrivateIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dss.setSpan(
                MyClickText(this,false,textColor) { openPrivacyPolicyFromDeal(this) }, dPrivateIndex, dPrivateIndex + privateDet.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            dss.setSpan(
                MyClickText(this,false,textColor) { openServiceTermsFromDeal(this) },
                dServiceIndex,
                dServiceIndex + serviceDet.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.privacyDeal.text = dss
            binding.privacyDeal.movementMethod = LinkMovementMethod.getInstance()
        }

        // On the first pass through initDatas the flag still holds its initial false, so
        // icon_pay_nor and the grey agree text are chosen.
        binding.privacyDealView.setImageResource(
            when (isAgreePrivacy) {
                true -> {
                    R.drawable.icon_unregist_sel
                }

                else -> {
                    R.drawable.icon_pay_nor
                }
            }
        )
        binding.privacyAgree.setTextColor(
            if (isAgreePrivacy) ContextCompat.getColor(this, R.color.color_white)
            else ContextCompat.getColor(this, R.color.color_line_ccc)
        )

        // Swaps in a dedicated logo only when the app_name resource equals this exact literal;
        // otherwise the layout's logo stays.
        if (getString(R.string.app_name) == "快拍证件照大师") {
            binding.appLogo.setImageResource(R.drawable.app_logo_kpzjz)
        }

        // The dialog opens before the click listeners are bound. Its refuse finishes only this
        // activity, while its agree takes the same route as the agree button.
        showPrivacyDialog(this)
        bindClickListeners()
    }

    override fun onClick(v: View?) {
        // Repeated taps are dropped whenever AntiShake.check returns true for the view id.
        if (AntiShake.check(v?.id)) return
        when (v?.id) {
            R.id.privacy_agree -> {
                // With the box ticked, both isFirstOSD branches open the guide and the flag is
                // cleared afterwards; unticked, only a toast asks the user to agree.
                if (isAgreePrivacy) {
                    if (isFirstOSD) {
                        navigateToGuide(this)
                    } else {
                        navigateToGuide(this)
                    }
                    isFirstOSD = false
                } else {
                    ToastUtil.s(getString(R.string.privacy_deal_need_toast))
                }
            }

            // Called with the default false, so in the confirmation "dismiss" exits the whole app and
            // "think" continues as if the user had agreed.
            R.id.privacy_refuse -> {
                showRefuseConfirmDialog(
                    this, getString(R.string.privacy_dialog_title_deal),
                    getString(R.string.privacy_dialog_content_deal),
                    getString(R.string.privacy_dialog_other_deal),
                    getString(R.string.dialog_btn_dismiss),
                    getString(R.string.dialog_btn_think)
                )
            }

            R.id.mPrivacyDealView -> {
                triggerPrivacyAgreementClick()
            }
        }
    }


    /**
     * left is the cancel text and right the sure text. With useCustomOther = true, cancel continues
     * to the guide and sure opens the app's system settings page.
     */
    private fun showRefuseConfirmDialog(
        activity: Activity,
        title: String,
        content: String,
        otherText: String,
        left: String,
        right: String,
        useCustomOther: Boolean = false,
    ) {
        // The dialog is built from the given texts and mode, shown, and only then given its
        // listener.
        val confirmDialog = ConfirmDialog.ConfirmDialogBuilder(this)
            .setOtherText(otherText)
            .setTitle(title)
            .setCancelText(left)
            .setContent(content)
            .setSureText(right)
            .setUseCustomOther(useCustomOther)
            .build()
        confirmDialog.setOutsideCancelable(false)
        confirmDialog.show()
        confirmDialog.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onClickCancel() {
                if (useCustomOther) {
                    navigateToGuide(activity)
                } else {
                    BaseApp.exit()
                }
            }

            override fun onClickSure() {
                if (useCustomOther) {
                    PermissionHelper.gotoAppDetailIntent(activity)
                    // Only this branch dismisses the dialog itself, because the activity stays
                    // open. The other outcomes leave through navigateToGuide, which finishes the
                    // activity, or through BaseApp.exit.
                    confirmDialog.dismiss()
                } else {
                    navigateToGuide(activity)
                }
            }
        })
    }

    /**
     * Fades the permission hint, initialises the SDK, stores the acceptance and opens the guide.
     * Finishing activity keeps back navigation from returning to this screen.
     */
    private fun navigateToGuide(activity: Activity) {
        binding.permissionToastLayout.animate().alpha(0f).setDuration(300).start()
        // This runs before the acceptance is saved, and only the first call per instance reaches
        // initSdk.
        initUmengAnalytics()
        // mark the privacy agreement as accepted
        AppSettings.getInstance().savePrivacyAgree(true)
        AppUtil.isFirstRun(activity)
        gotoActivity(GuideActivity::class.java)
        activity.finish()
    }

    /**
     * Link variants serve the privacy_toast spans and Deal variants the privacy_deal spans. Both
     * pairs open the same AppSettings URLs in WebViewActivity with false as the third argument.
     */
    private fun openPrivacyPolicyFromLink(activity: Activity) {
        WebViewActivity.startWithType(activity, AppSettings.getInstance().getPrivacyUrl(activity), false)
    }

    private fun openServiceTermsFromLink(activity: Activity) {
        WebViewActivity.startWithType(activity, AppSettings.getInstance().getUserAgreementUrl(activity), false)
    }

    private fun openPrivacyPolicyFromDeal(activity: Activity) {
        WebViewActivity.startWithType(activity, AppSettings.getInstance().getPrivacyUrl(activity), false)
    }

    private fun openServiceTermsFromDeal(activity: Activity) {
        WebViewActivity.startWithType(activity, AppSettings.getInstance().getUserAgreementUrl(activity), false)
    }

    /**
     * Registers this activity as the listener for the agree, refuse and checkbox views; onClick
     * tells them apart by view id.
     */
    private fun bindClickListeners() {
        binding.privacyAgree.setOnClickListener(this)
        binding.privacyRefuse.setOnClickListener(this)
        binding.privacyDealView.setOnClickListener(this)
    }

    /**
     * The activity argument is handed on to navigateToGuide when the user agrees, while the dialog
     * itself is built with this activity.
     */
    private fun showPrivacyDialog(activity: Activity) {
        this.mPrivacyContentDialog = PrivacyDialog.PrivacyDialogBuilder(this)
            .build()
        mPrivacyContentDialog.setOutsideCancelable(false)
        mPrivacyContentDialog.show()
        mPrivacyContentDialog.setListener(object : PrivacyDialog.PrivacyDialogListener {
            override fun onRefuse() {
                finish()
            }

            override fun onAgree() {
                navigateToGuide(activity)
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before content is added to the window, so the
        // no-title and fullscreen setup comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

}

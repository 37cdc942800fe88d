/*
 * Shows an about screen with the app name, the version and a filing number. initDatas points the
 * title bar's back view and the two filing views at this activity's onClick. onClick routes each
 * click by view id: it closes the screen, opens the filing site in WebViewActivity, or copies the
 * number to the clipboard.
 */
package com.briretra.quickidphoto.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import databinding.ActivityAboutAppBinding
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.utils.AppUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.quickidphoto.R

class AboutAppActivity: ViewBindingBaseActivity<ActivityAboutAppBinding>(), View.OnClickListener {


    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutAppActivity::class.java))
        }
    }

    /**
     * Puts the fixed filing number on the system clipboard as plain text, then confirms with a
     * short toast.
     */
    private fun copyIcpNumber() {
        val clipData = ClipData.newPlainText("examplecorp", "粤ICP备12345678号-1")
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clipData)
        ToastUtil.s("备案号号已复制")
    }

    private fun initViews() {
        binding.titleBar.backView.visibility = View.VISIBLE
        binding.titleBar.topTitle.text = "关于" + getString(R.string.app_name)
        binding.titleBar.container.setBackgroundColor(Color.WHITE)
        // Prefixes the version name with V, so a version name of 1.2.0 shows as V1.2.0.
        binding.versionText.text = "V" + AppUtil.getAppVersionName()
        binding.titleBar.backView.setOnClickListener(this)
        binding.mAppIcpLink.setOnClickListener(this)
        binding.mAppIcpNum.setOnClickListener(this)
    }

    override fun getViewBinding(): ActivityAboutAppBinding {
        return ActivityAboutAppBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        initViews()
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // A null view gives a null id, which falls through to the else branch. Any click that
        // AntiShake.check flags is dropped before dispatch.
        if (AntiShake.check(v?.id)) return

        when (viewId) {
            R.id.mBackView -> finish()
            R.id.mAppIcpLink -> WebViewActivity.startWithUrl(this, "https://beian.miit.gov.cn")
            R.id.mAppIcpNum -> copyIcpNumber()
            else -> {}
        }
    }

}

/*
 * Shows one ID photo specification, looked up by the spec id passed to launch, and turns a user's
 * photo into a certificate image for it. initDatas registers on EventBus, reads the id, sets up
 * the views and banner, then asks PhotoConfigViewModel for the config. A successful response fills
 * the shared config field and renders text and color swatches. An image path comes either from the
 * album popup or from an EventBus message of type 35, and both paths lead to makeCertificate.
 * makeCertificate needs config to be loaded, sends the first color to ImageMakeViewModel, then
 * opens the next screen and finishes.
 */
package com.briretra.quickidphoto.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.photo.PhotoConfig
import com.briretra.baseproject.utils.DisplayUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.utils.permission.PermissionHelper
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.baseproject.widgets.OvalIndicator
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.widgets.AdvancedGradientCircleView
import app.order.ImageMakeViewModel
import app.order.PhotoConfigViewModel
import app.gallery.BannerAdapter
import app.popup.AlbumPopWindow
import app.binding.PhotoConfigBinding
import com.youth.banner.transformer.AlphaPageTransformer
import app.config.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoConfigActivity : ViewBindingBaseActivity<PhotoConfigBinding>(), View.OnClickListener {

    /**
     * Stays null until loadConfig succeeds. makeCertificate stops early while it is null.
     */
    private var config: PhotoConfig? = null
    /**
     * Replaced in initDatas by the launch extra. If the extra is absent, toString on the null
     * result gives the text "null", not this default.
     */
    private var specId: String = "1"
    private val photoViewModel: PhotoConfigViewModel by lazy { ViewModelProvider(this)[PhotoConfigViewModel::class.java] }
    private val makeViewModel: ImageMakeViewModel by lazy { ViewModelProvider(this)[ImageMakeViewModel::class.java] }

    companion object {
        @JvmStatic
        fun launch(context: Context, specId: String) {
            val intent = Intent(context, PhotoConfigActivity::class.java)
            // The key "act_type" must match the key that initDatas reads.
            intent.putExtra("act_type", specId)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): PhotoConfigBinding {
        return PhotoConfigBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        registerEventBus(this)
        specId = intent.getStringExtra("act_type").toString()

        // initViews attaches the click listeners and status bar spacing before loadConfig starts
        // the request that fills the screen.
        initViews()
        initBanner()
        loadConfig()
    }

    private fun refreshViews() {


        binding.mConfigTitle.text = config?.name
        binding.mConfigName.text = config?.name
        binding.mConfigSupText1.text = config?.supply
        binding.mConfigPixelText.text = "${config?.size_px}px"
        binding.mConfigSizeText.text = "${config?.size_mm}mm"
        binding.mConfigResolutionText.text = "${config?.dpi}DPI"
        binding.mConfigSize.text = config?.size_rg
        binding.mConfigOther.text = config?.extend

        val colors = config?.color
        // An empty or missing color list still leaves the text fields filled but adds no swatches,
        // and the visibility of the second row stays as it was.
        if (colors.isNullOrEmpty()) return

        val colorSize = colors.size
        // Indices 0 to 8 go into the first row and the rest into the second. For example, 12
        // colors put 9 swatches in mConfigLayout1 and 3 in mConfigLayout2, so the second row is
        // shown.
        if (colorSize > 9) {
            binding.mConfigLayout2.visibility = View.VISIBLE
        } else {
            binding.mConfigLayout2.visibility = View.GONE
        }

        for (i in 0..<colorSize) {

            val item = colors[i]
            val parent: ViewGroup = if (i > 8) {
                binding.mConfigLayout2
            } else {
                binding.mConfigLayout1
            }

            val gradientView = AdvancedGradientCircleView(this)
            // addView runs first so the parent assigns layoutParams, which are then resized.
            // Swatches are appended, never cleared, so each call to refreshViews adds a full new
            // set.
            parent.addView(gradientView)
            val layoutParams = gradientView.layoutParams as LinearLayout.LayoutParams
            // Each swatch is an 11dp square with a 10dp gap after it.
            layoutParams.width = DisplayUtil.dip2px(this, 11f)
            layoutParams.height = DisplayUtil.dip2px(this, 11f)
            layoutParams.marginEnd = DisplayUtil.dip2px(this, 10f)
            gradientView.layoutParams = layoutParams

            // "type": "0:纯色;1:线性渐变;2:放射渐变中心渐变到边缘;3:放射渐变边缘渐变到中心;"
            when (item.type) {
                "0" -> {
                    // Color strings are trimmed because Color.parseColor throws
                    // IllegalArgumentException on text it cannot parse, including surrounding
                    // spaces.
                    gradientView.setSolidColor(Color.parseColor(item.start_color.trim()))
                }

                "1" -> {
                    gradientView.setLinearColors(
                        Color.parseColor(item.start_color.trim()),
                        Color.parseColor(item.end_color.trim())
                    )
                }

                "2" -> {
                    gradientView.setRadialColors(
                        Color.parseColor(item.start_color.trim()),
                        Color.parseColor(item.end_color.trim())
                    )
                }

                "3" -> {
                    // Same radial call as type 2 with the two colors swapped, so the gradient runs
                    // the other way.
                    gradientView.setRadialColors(
                        Color.parseColor(item.end_color.trim()),
                        Color.parseColor(item.start_color.trim())
                    )
                }

                else -> {

                }
            }

        }

    }

    override fun onClick(v: View) {
        // A click is dropped whenever AntiShake.check returns true for this view id.
        if (AntiShake.check(v.id)) return
        when (v.id) {

            R.id.mConfigTakePhoto -> {   // 拍照

                if (AppSettings.getInstance().isUserLogin) {

                    // The camera needs both storage and camera permission. Otherwise the
                    // permission screen opens with code 5, while the album path only checks
                    // storage and uses code 3.
                    if (PermissionHelper.isHasStoragePer(this) && PermissionHelper.checkPermission(
                            this, Manifest.permission.CAMERA
                        )
                    )
                        CameraFaceActivity.start(this, config!!.name)

                    else PermissionDialogActivity.launch(
                        this,
                        getString(R.string.per_title_storage_face),
                        getString(R.string.per_title_storage_face_toast),
                        5
                    )

                } else {

                    // A user who is not logged in gets a toast and is sent to the login screen.
                    // The album button below does the same.
                    ToastUtil.s("使用该功能请先登录")

                    gotoActivity(LoginActivity::class.java)
                }

            }

            R.id.mConfigBack -> { finish() }  // 返回上一页

            R.id.mConfigAlbum -> {    // 相册

                if (AppSettings.getInstance().isUserLogin) {

                    showImagePicker()

                } else {

                    ToastUtil.s("使用该功能请先登录")

                    gotoActivity(LoginActivity::class.java)

                }

            }
        }
    }

    private fun showImagePicker() {

        if (PermissionHelper.isHasStoragePer(this)) {

            // The popup is anchored at the bottom of contentLayout. Picking an image starts
            // makeCertificate and then closes the popup.
            val popUp = AlbumPopWindow.Builder(this)
                .build()
            popUp.showBottom(binding.contentLayout)
            popUp.setListener(object : AlbumPopWindow.OnPathSelectedListener {
                override fun onSelect(imagePath: String) {
                    makeCertificate(imagePath)
                    popUp.dismiss()
                }
            })

        } else {

            PermissionDialogActivity.launch(
                this,
                getString(R.string.per_title_storage),
                getString(R.string.per_title_storage_toast),
                3
            )

        }

    }

    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread. onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.eventType) {
            35 -> { // 刷新人脸图片
                // Only event type 35 is handled. It waits 500 ms before starting makeCertificate,
                // and other types are ignored.
                handler.postDelayed(Runnable {
                    makeCertificate(event.imagePath)
                }, 500)
            }
        }
    }

    private fun initBanner() {
        val imgArray = ArrayList<Int>()
        imgArray.add(R.drawable.icon_config_banner1)
        imgArray.add(R.drawable.icon_config_banner2)
        imgArray.add(R.drawable.icon_config_banner3)
        imgArray.add(R.drawable.icon_config_banner4)
        imgArray.add(R.drawable.icon_config_banner5)
        val bannerAdapter = BannerAdapter(imgArray)
        // Cycles five bundled drawables every 5000 ms with an alpha fade. onPause stops it and
        // onResume restarts it.
        binding.mConfigBanner.setAdapter(bannerAdapter).setIndicator(OvalIndicator(this))
            .setPageTransformer(AlphaPageTransformer()).setLoopTime(5000)
            .start()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.color_white)
            .statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
            .transparentStatusBar().init()
    }

    private fun initViews() {

        //状态栏的颜色
        isOpenBar = false
        // The params object is changed in place, so the top spacer takes the status bar height
        // without a second assignment.
        val layoutParams = binding.mConfigTopSpace.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = getStatusHeight(this)

        binding.mConfigBack.setOnClickListener(this)
        binding.mConfigTakePhoto.setOnClickListener(this)
        binding.mConfigAlbum.setOnClickListener(this)

        initStatusBar()

    }

    /**
     * 获取配置信息
     */
    private fun loadConfig() {
        // These request fields identify the spec, a fixed target and the running app version.
        val map = hashMapOf<String, String?>()
        map["spec_id"] = specId
        map["target"] = "a_kpzjz"
        map["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        // The loading layout shows its loading view before the request. Failure switches it to the
        // no-data view with a message, and success hides it.
        binding.mConfigLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)
        // The first lambda handles failure and the trailing lambda handles success.
        photoViewModel.requestConfig(map, {
            binding.mConfigLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
            binding.mConfigLoadingLayout.setNoDataToast("很抱歉，没有相关数据")
        }) {
            config = it
            refreshViews()
            binding.mConfigLoadingLayout.visibility = View.GONE
        }
    }

    private fun openPayPage() {
        AppPayActivity.startWithType(this, 1002)
    }

    /**
     * @param imagePath 媒体路径
     */
    private fun makeCertificate(imagePath: String) {
        
        // The dialog opens before the config check, so the early return below has to dismiss it.
        showCustomDialog("证件照制作中...")

        val colors = config?.color
        if (config == null || colors.isNullOrEmpty()) {
            dismissDialog()
            return
        }
        // The first listed color supplies the background color, its mode and its id. On success
        // the whole list is saved as the template list.
        val first = colors[0]
        val map = hashMapOf<String, String?>()
        map["member_id"] = AppSettings.getInstance().userId
        map["imagePath"] = imagePath
        map["type_id"] = config!!.type_id
        map["spec_id"] = config!!.spec_id
        map["is_customize"] = "0"
        map["back_color"] = first.start_color
        map["back_mode"] = first.type
        map["color_id"] = first.color_id

        // Error code "20010" opens the pay page with type 1002. Any other code shows the returned
        // message. The dialog is closed in both cases.
        makeViewModel.makeImage(map, { code, msg ->  // 错误
            if (code == "20010") {

                // 去支付页
                openPayPage()

            } else {
                ToastUtil.s(msg)
            }
            dismissDialog()
        }) {
            // An empty check_fail_msg goes to the preview with size_mm. Otherwise the unqualified
            // screen gets the config, the message and the original path. The activity finishes
            // after either one.
            if (it.check_fail_msg.isEmpty()) {  // 符合制作标准，跳转到下一页
                AppSettings.getInstance().setTemplateList(colors)
                PhotoPreviewActivity.start(this, it, config?.size_mm!!)
            } else {  // 不符合制作标准
                UnqualifiedActivity.start(this, config!!, it.check_fail_msg, imagePath)
            }
            finish()
            dismissDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mConfigBanner.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.mConfigBanner.start()
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // Drops any pending 500 ms runnable from onMessageEvent, so makeCertificate cannot start
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

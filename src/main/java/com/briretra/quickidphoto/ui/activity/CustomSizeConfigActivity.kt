/*
 * Shows the requirements of one custom photo size and lets a signed-in user start an ID photo from
 * the camera or from the album. The PhotoTypeBean passed to start() supplies the spec id that
 * loadConfig() sends. The PhotoConfig it receives fills the views through updateViews() and is
 * needed later by submitPhoto(). An album selection, or an EventBus message of type 35 after a 500
 * ms delay, passes an image path to submitPhoto(). That method builds the request from the
 * config's first color and the size bean, then opens payment, preview or the unqualified screen
 * depending on the result.
 */
package com.briretra.quickidphoto.ui.activity

import app.gallery.BannerAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.photo.PhotoConfig
import com.briretra.baseproject.bean.photo.PhotoTypeBean
import com.briretra.baseproject.utils.DisplayUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.utils.permission.PermissionHelper
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.baseproject.widgets.OvalIndicator
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.widgets.AdvancedGradientCircleView
import app.config.AppConfig
import app.binding.ActivityCustomSizeConfigBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.AlbumPopWindow
import com.youth.banner.transformer.AlphaPageTransformer
import app.order.ImageMakeViewModel
import app.order.PhotoConfigViewModel

class CustomSizeConfigActivity : ViewBindingBaseActivity<ActivityCustomSizeConfigBinding>(), View.OnClickListener {
    companion object Launcher {
        /**
         * The bean travels under the key "image_bean", which initDatas() reads back with
         * getSerializableExtra, so both keys must stay identical.
         */
        fun start(context: Context, sizeBean: PhotoTypeBean) {
            val intent = Intent(context, CustomSizeConfigActivity::class.java)
            intent.putExtra("image_bean", sizeBean)
            context.startActivity(intent)
        }
    }

    /**
     * Set once from the intent in initDatas(); later code dereferences it with !!.
     */
    private var sizeBean: PhotoTypeBean? = null
    /**
     * Stays null until the config request succeeds; while it is null, updateViews() returns early
     * and submitPhoto() aborts.
     */
    private var photoConfig: PhotoConfig? = null
    /**
     * Replaced by the bean's spec_id before loadConfig() reads it.
     */
    private var specId = "1"
    /**
     * Bound to the main looper so the delayed submit from onMessageEvent() runs on the UI thread;
     * onDestroy() clears its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both view models are created lazily on first use and scoped to this activity.
     */
    private val configViewModel: PhotoConfigViewModel by lazy { ViewModelProvider(this)[PhotoConfigViewModel::class.java] }
    private val photoViewModel: ImageMakeViewModel by lazy { ViewModelProvider(this)[ImageMakeViewModel::class.java] }

    override fun getViewBinding(): ActivityCustomSizeConfigBinding {
        return ActivityCustomSizeConfigBinding.inflate(layoutInflater)
    }

    /**
     * specId must be read from the bean before loadConfig() builds its request, so the request is
     * issued last.
     */
    override fun initDatas() {
        registerEventBus(this)
        sizeBean = intent.getSerializableExtra("image_bean") as PhotoTypeBean
        specId = sizeBean!!.spec_id
        initViews()
        initBanner()
        loadConfig()
    }

    /**
     * A click is handled only when AntiShake.check returns false for that view id.
     */
    override fun onClick(v: View) {
        if (!AntiShake.check(v.id))
            when (v.id) {
                R.id.mConfigBack -> finish()
                R.id.mConfigTakePhoto -> {
                    // The camera needs a login, storage permission and camera permission; if
                    // either permission is missing, the same PermissionDialogActivity opens with
                    // the value 5.
                    if (AppSettings.getInstance().isUserLogin()) {
                        if (PermissionHelper.isHasStoragePer(this)) {
                            if (PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)) {
                                // The loaded config's name is handed to the camera screen.
                                CameraFaceActivity.start(this, photoConfig!!.name)
                            } else {
                                PermissionDialogActivity.launch(
                                    this,
                                    getString(R.string.per_title_storage_face),
                                    getString(R.string.per_title_storage_face_toast),
                                    5
                                )
                            }
                        } else {
                            PermissionDialogActivity.launch(
                                this,
                                getString(R.string.per_title_storage_face),
                                getString(R.string.per_title_storage_face_toast),
                                5
                            )
                        }
                    } else {
                        // A user who is not logged in gets a toast and is sent to LoginActivity;
                        // the album button uses the same branch.
                        ToastUtil.s("使用该功能请先登录")
                        gotoActivity(LoginActivity::class.java)
                    }
                }

                R.id.mConfigAlbum -> {
                    if (AppSettings.getInstance().isUserLogin()) {
                        showImagePicker()
                    } else {
                        ToastUtil.s("使用该功能请先登录")
                        gotoActivity(LoginActivity::class.java)
                    }
                }
            }
    }

    /**
     * Storage permission is checked before anything else; without it the dialog opens with the
     * value 3 and no picker is shown.
     */
    private fun showImagePicker() {
        if (!PermissionHelper.isHasStoragePer(this)) {
            PermissionDialogActivity.launch(
                this,
                getString(R.string.per_title_storage),
                getString(R.string.per_title_storage_toast),
                3
            )
            return
        }

        //显示弹窗
        val popWindow = AlbumPopWindow.Builder(this).build()
        popWindow.showBottom(binding.contentLayout)

        // Choosing an image submits it and then dismisses the popup.
        popWindow.setListener(object : AlbumPopWindow.OnPathSelectedListener {
            override fun onSelect(imagePath: String) {
                submitPhoto(imagePath)
                popWindow.dismiss()
            }
        })
    }

    /**
     * Five fixed drawables rotate every 5000 ms with an alpha fade and an oval indicator.
     */
    private fun initBanner() {
        val listBanner = arrayListOf<Int>()
        listBanner.add(R.drawable.icon_config_banner1)
        listBanner.add(R.drawable.icon_config_banner2)
        listBanner.add(R.drawable.icon_config_banner3)
        listBanner.add(R.drawable.icon_config_banner4)
        listBanner.add(R.drawable.icon_config_banner5)
        val adapter = BannerAdapter(listBanner)
        binding.configBanner.setAdapter(adapter)
            .setIndicator(OvalIndicator(this))
            .setPageTransformer(AlphaPageTransformer())
            .setLoopTime(5000L)
            .start()
    }

    /**
     * White status bar with dark icons, drawn over a transparent bar that fits system windows.
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .transparentStatusBar()
            .init()
    }

    private fun initViews() {
        isOpenBar = false
        // The top spacer is given the status bar height, so content starts below the transparent
        // status bar.
        val layoutParams = binding.configTopSpace.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = getStatusHeight(this)
        binding.configBack.setOnClickListener(this)
        binding.configTakePhoto.setOnClickListener(this)
        binding.configAlbum.setOnClickListener(this)
        initStatusBar()
    }

    private fun loadConfig() {
        val params = HashMap<String, String>()
        params["spec_id"] = specId
        params["target"] = "a_kpzjz"
        params["current_version"] = AppConfig.AppVersionInfo.currentVersion()

        // The loading view shows while the request runs; failure switches to the no-data view
        // with a message, success hides the layout.
        binding.configLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)
        configViewModel.requestConfig(params,
            {
                binding.configLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
                binding.configLoadingLayout.setNoDataToast("很抱歉，没有相关数据")
            },
            { photoConfig ->
                this@CustomSizeConfigActivity.photoConfig = photoConfig
                // updateViews() reads the field, so the assignment above must come first.
                updateViews()
                binding.configLoadingLayout.visibility = View.GONE
            })
    }

    /**
     * Fills the size texts from both the config and the size bean, then builds one colored circle
     * per config color.
     */
    private fun updateViews() {
        val config = photoConfig ?: return
        //照片尺寸信息
        binding.configTitle.text = config.name
        binding.configName.text = config.name
        binding.configSupText1.text = config.supply
        // An empty size_px falls back to the print size in mm with the matching label; for
        // example, size_px "295x413" is shown as "295x413px".
        if (sizeBean!!.size_px.isEmpty()) {
            binding.configPixelText.text = "${sizeBean!!.size_mm}mm"
            binding.configPixelZw.text = "冲印尺寸"
        } else {
            binding.configPixelText.text = "${sizeBean!!.size_px}px"
            binding.configPixelZw.text = "像素大小"
        }
        binding.configSizeText.text = "${sizeBean!!.dpi}DPI"
        binding.configResolutionText.text = sizeBean?.size_rg

        //其它要求信息
        if (config.extend.isNotEmpty()) {
            binding.configOther.text = config.extend
        }

        //照片颜色信息
        val colors = config.color
        // Colors at indices 0–8 go into configLayout1 and the rest into configLayout2, which is
        // visible only when there are more than nine; 12 colors give 9 circles in the first row
        // and 3 in the second.
        if (!colors.isNullOrEmpty()) {
            if (colors.size > 9) {
                binding.configLayout2.visibility = View.VISIBLE
            } else {
                binding.configLayout2.visibility = View.GONE
            }
            for (index in 0 until colors.size) {
                val color = colors[index]
                val layout = if (index > 8) binding.configLayout2 else binding.configLayout1
                // Each call appends new circles; nothing here removes the ones already added.
                val gradientView = AdvancedGradientCircleView(this)
                layout.addView(gradientView)
                //设置宽高
                val layoutParams = (gradientView.layoutParams as LinearLayout.LayoutParams)
                // Each circle is 11 dp square with a 10 dp gap after it.
                layoutParams.width = DisplayUtil.dip2px(this, 11f)
                layoutParams.height = DisplayUtil.dip2px(this, 11f)
                layoutParams.marginEnd = DisplayUtil.dip2px(this, 10f)
                gradientView.layoutParams = layoutParams

                // Type "0" is solid start_color, "1" is linear start to end, "2" is radial start
                // to end, and "3" is radial with the two colors swapped. Any other type leaves the
                // circle without colors. Color.parseColor throws IllegalArgumentException on a
                // string it cannot parse, even after trimming.
                when (color.type) {
                    "0" -> gradientView.setSolidColor(
                        Color.parseColor(
                            color.start_color.trim()
                        )
                    )

                    "1" -> gradientView.setLinearColors(
                        Color.parseColor(color.start_color.trim()),
                        Color.parseColor(color.end_color.trim())
                    )

                    "2" -> gradientView.setRadialColors(
                        Color.parseColor(color.start_color.trim()),
                        Color.parseColor(color.end_color.trim())
                    )

                    "3" -> gradientView.setRadialColors(
                        Color.parseColor(color.end_color.trim()),
                        Color.parseColor(color.start_color.trim())
                    )
                }
            }
        }
    }

    /**
     * 提交
     */
    private fun submitPhoto(imagePath: String) {
        // The progress dialog opens first, and every path below closes it.
        showCustomDialog("证件照制作中...")
        //提交
        val config = photoConfig
        val colors = photoConfig?.color

        // Nothing below runs without a loaded config, at least one color and a size bean; the
        // dialog shown above is closed before returning early.
        if (config == null || colors.isNullOrEmpty() || sizeBean == null) {
            dismissDialog()
            return
        }

        // size_px is split on "x", so "295x413" gives w "295" and h "413"; without an "x", both
        // stay empty strings.
        val sizes =
            sizeBean!!.size_px.split("x")
        var w = ""
        var h = ""
        if (sizes.size > 1) {
            w = sizes[0]
            h = sizes[1]
        }

        //取第一个颜色
        val color = colors[0]

        // Only the first color's start_color, type and color_id are sent, while size_mm, size_px
        // and dpi come straight from the bean.
        val params = HashMap<String, String>()
        params["member_id"] = AppSettings.getInstance().userId
        params["imagePath"] = imagePath
        params["type_id"] = config.type_id
        params["spec_id"] = config.spec_id
        // Always sent as "1" from this screen.
        params["is_customize"] = "1"
        params["back_color"] = color.start_color
        params["back_mode"] = color.type
        params["color_id"] = color.color_id
        params["size_mm"] = sizeBean!!.size_mm
        params["size_px"] = sizeBean!!.size_px
        params["sd_dpi"] = sizeBean!!.dpi
        params["sd_width"] = w
        params["sd_height"] = h

        // The first lambda handles failure with a code and message; the second receives the made
        // image.
        photoViewModel.makeImage(params,
            { code, message ->
                if (code == "20010") {
                    //跳转到购买页面
                    goToPay()
                } else {
                    ToastUtil.s(message)
                }
                // The dialog closes after either branch, so the 20010 path to payment closes it
                // too.
                dismissDialog()
            },
            {
                // An empty check_fail_msg means the photo passed: the color list is stored in
                // AppSettings and the preview opens. Otherwise UnqualifiedActivity gets the
                // message and the original path. This screen finishes in both cases.
                if (it.check_fail_msg.isEmpty()) {
                    AppSettings.getInstance().setTemplateList(colors)
                    PhotoPreviewActivity.start(this, it, sizeBean!!.size_mm)
                } else {
                    UnqualifiedActivity.start(this, photoConfig!!, it.check_fail_msg, imagePath, sizeBean)
                }
                finish()
                dismissDialog()
            })
    }

    /**
     * 去付款界面
     */
    private fun goToPay() {
        // 1002 is passed as the pay screen's type.
        AppPayActivity.startWithType(this, 1002)
    }

    /**
     * Clearing the handler keeps a pending delayed submitPhoto() from running after destroy.
     */
    override fun onDestroy() {
        unregisterEventBus(this)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Only eventType 35 triggers a resubmit of bean.imagePath, 500 ms later on the main thread;
     * other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: EventMessage) {
        if (bean.eventType == 35) {
            handler.postDelayed({
                submitPhoto(bean.imagePath)
            }, 500)
        }
    }

    /**
     * The banner stops while the screen is paused and restarts in onResume().
     */
    override fun onPause() {
        super.onPause()
        binding.configBanner.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.configBanner.start()
    }
}

/*
 * Shows an ID photo that failed the server check, together with the failure reason, and lets the
 * user retry with the camera or by picking from the album. The launch data arrives in the intent
 * extras written by the companion start. A retry ends in submitMakeImage, which sends one request
 * through ImageMakeViewModel: a clean result opens PhotoPreviewActivity, another rejection
 * relaunches this screen with the new reason, and either way this instance finishes. EventMessage
 * events of type 35 carry an image path that is submitted after a 500 ms delay. The banner
 * carousel runs only between onResume and onPause.
 */
package com.briretra.quickidphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.gallery.BannerAdapter
import app.binding.UnqualifiedBinding
import app.popup.AlbumPopWindow
import app.order.ImageMakeViewModel
import com.youth.banner.transformer.AlphaPageTransformer
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.bean.photo.PhotoConfig
import com.briretra.baseproject.bean.photo.PhotoTypeBean
import com.briretra.baseproject.utils.MyImageLoader
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.utils.permission.PermissionHelper
import com.briretra.baseproject.widgets.OvalIndicator
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UnqualifiedActivity : ViewBindingBaseActivity<UnqualifiedBinding>(), View.OnClickListener {

    private val viewModel: ImageMakeViewModel by lazy {
        ViewModelProvider(this)[ImageMakeViewModel::class.java]
    }
    /**
     * Read from the photo_custom extra, which the companion start sets to true exactly when a
     * custom bean is passed. When it is true, submitMakeImage needs photoTypeBean.
     */
    private var isCustomPhoto = false
    private var photoConfigBean: PhotoConfig? = null
    private var photoTypeBean: PhotoTypeBean?=null
    private var failReason: String = ""
    private var imagePath: String = ""
    /**
     * Bound to the main looper, so delayed event handling runs on the UI thread; its pending
     * callbacks are cleared in onDestroy.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * With storage permission, the album popup opens at the bottom of the content layout, and a
     * selected path is submitted before the popup closes. Without it, the permission explanation
     * screen is launched with code 3 instead.
     */
    private fun pickFromAlbum(){
        if (PermissionHelper.isHasStoragePer(this)){
            val albumPopWindow = AlbumPopWindow.Builder(this).build()
            albumPopWindow.showBottom(binding.contentLayout)
            albumPopWindow.setListener(object : AlbumPopWindow.OnPathSelectedListener {
                override fun onSelect(imagePath: String) {
                    submitMakeImage(imagePath)
                    albumPopWindow.dismiss()
                }
            })
        } else {
            PermissionDialogActivity.launch(this, getString(R.string.per_title_storage), getString(R.string.per_title_storage_toast), 3)
        }
    }

    /**
     * Five fixed banner drawables rotate every 5000 ms (5 s), with an alpha page transition and an
     * oval indicator.
     */
    private fun initBanner(){
        val resIds = ArrayList<Int>()
        resIds.add(R.drawable.icon_config_banner1)
        resIds.add(R.drawable.icon_config_banner2)
        resIds.add(R.drawable.icon_config_banner3)
        resIds.add(R.drawable.icon_config_banner4)
        resIds.add(R.drawable.icon_config_banner5)
        val bannerAdapter = BannerAdapter(resIds)
        binding.configBanner.setAdapter(bannerAdapter)
            .setIndicator(OvalIndicator(this))
            .setPageTransformer(AlphaPageTransformer())
            .setLoopTime(5000)
            .start()
    }

    override fun getViewBinding(): UnqualifiedBinding {
        return UnqualifiedBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the activity exists.
        registerEventBus(this)
        // image_bean must be present, because the non-null cast throws when the extra is missing.
        photoConfigBean = intent.getSerializableExtra("image_bean") as PhotoConfig
        // custom_bean is optional: the companion start puts it for a custom size only.
        if (intent.getSerializableExtra("custom_bean")!=null){
            photoTypeBean = intent.getSerializableExtra("custom_bean") as PhotoTypeBean
        }
        failReason = intent.getStringExtra("false_reason").toString()
        imagePath = intent.getStringExtra("image_path").toString()
        isCustomPhoto = intent.getBooleanExtra("photo_custom", false)

        MyImageLoader.loadImageNormal(imagePath, binding.resultIv)
        binding.failReason.text = failReason
        binding.resultBack.setOnClickListener(this)
        binding.configTakePhoto.setOnClickListener(this)
        binding.configAlbum.setOnClickListener(this)
        initBanner()
    }

    override fun onClick(view: View) {
        if (AntiShake.check(view.id)) return
        when (view.id) {
            R.id.mResultBack -> {
                finish()
            }

            R.id.mConfigTakePhoto -> {
                // Login comes first. A logged-in user also needs both storage and camera
                // permission, otherwise the permission screen opens with code 5 before the camera
                // can start.
                if (!AppSettings.getInstance().isUserLogin()) {
                    gotoActivity(LoginActivity::class.java)
                } else {
                    if (!PermissionHelper.isHasStoragePer(this) ||
                        !PermissionHelper.checkPermission(this, android.Manifest.permission.CAMERA)
                    ) {
                        PermissionDialogActivity.launch(
                            this,
                            getString(R.string.per_title_storage_face),
                            getString(R.string.per_title_storage_face_toast),
                            5
                        )
                    } else {
                        CameraFaceActivity.start(this, photoConfigBean!!.name)
                    }
                }
            }

            R.id.mConfigAlbum -> {
                pickFromAlbum()
            }
        }
    }

    private fun openPayPage() {
        // Opened when the make request fails with code 20010; 1002 is passed through to
        // AppPayActivity unchanged.
        AppPayActivity.startWithType(this, 1002)
    }

    /**
     * The progress dialog is shown first. The method returns without a request when the config is
     * null, a custom photo has no type bean, or the config has no colors; only the first color is sent.
     */
    private fun submitMakeImage(imagePath: String) {
        showCustomDialog("证件照制作中...")
        if (photoConfigBean == null || isCustomPhoto && photoTypeBean == null) return
        val colors = photoConfigBean!!.color
        if (colors.isNullOrEmpty()) return
        val color = colors[0]
        // The request always carries member, image, type, spec, the custom flag and the first
        // color's start_color, type and color_id; custom photos add five size fields.
        val map: MutableMap<String, Any?> = HashMap()
        map["member_id"] = AppSettings.getInstance().userId
        map["imagePath"] = imagePath
        map["type_id"] = photoConfigBean!!.type_id
        map["spec_id"] = photoConfigBean!!.spec_id
        map["is_customize"] = if (isCustomPhoto) "1" else "0"
        map["back_color"] = color.start_color
        map["back_mode"] = color.type
        map["color_id"] = color.color_id
        if (isCustomPhoto) {
            val px = photoTypeBean!!.size_px
            // size_px is split on "x": "295x413" gives width "295" and height "413". A value
            // without "x" leaves both as empty strings, and any parts after the second are
            // ignored.
            var pxArray = px.split("x")
            var sdWidth = ""
            var sdHeight = ""
            if (pxArray.size > 1) {
                sdWidth = pxArray[0]
                sdHeight = pxArray[1]
            }
            map["size_mm"] = photoTypeBean!!.size_mm
            map["size_px"] = photoTypeBean!!.size_px
            map["sd_dpi"] = photoTypeBean!!.dpi
            map["sd_width"] = sdWidth
            map["sd_height"] = sdHeight
        }
        viewModel.makeImage(map,
            { code: String, msg: String ->
                if ("20010" == code) {
                    openPayPage()
                } else {
                    ToastUtil.s(msg)
                }
                dismissDialog()
            }, { data: MakeImageInfo ->
                if (data.check_fail_msg.isEmpty()) {
                    AppSettings.getInstance().setTemplateList(colors)
                    PhotoPreviewActivity.start(
                        this,
                        data,
                        photoConfigBean?.size_mm!!
                    )
                } else {
                    start(
                        this,
                        photoConfigBean!!,
                        data.check_fail_msg,
                        imagePath,
                        photoTypeBean
                    )
                }
                finish()
                dismissDialog()
            })
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // Dropping pending callbacks keeps a delayed processEventImage from submitting after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only event type 35 is handled, and its submit runs on the main looper 500 ms after the
        // event is delivered.
        if (event.eventType != 35) return
        handler.postDelayed({ this.processEventImage(event) }, 500)
    }

    private fun processEventImage(event: EventMessage) {
        val path = event.getImagePath()
        submitMakeImage(path)
    }

    override fun onPause() {
        super.onPause()
        // The banner stops while paused and restarts in onResume, so it only rotates while the
        // screen is in the foreground.
        binding.configBanner.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.configBanner.start()
    }

    companion object {
        @JvmOverloads
        fun start(context: Context,  photoBean: PhotoConfig, reason: String, imagePath: String, customBean: PhotoTypeBean? = null) {
            val intent = Intent(context, UnqualifiedActivity::class.java)
            intent.putExtra("image_bean", photoBean)
            intent.putExtra("custom_bean", customBean)
            intent.putExtra("photo_custom", customBean != null)
            intent.putExtra("false_reason", reason)
            intent.putExtra("image_path", imagePath)
            context.startActivity(intent)
        }
    }
}

/*
 * Hosts the app's two main tabs in a ViewPager and handles the presenter's startup replies.
 * initDatas registers for EventBus, builds the pager, then asks the presenter for banners, version
 * info and app config; replies arrive through the HomeView show methods, and showDiscoverData
 * chains a further ad-config request. A version reply may open an update dialog, and the
 * downloaded file is installed one second later through the shared handler, which also receives
 * the album loader's completion message. The handler, the pause flag and the current page index
 * are state read by several callbacks, and onDestroy clears the handler's pending work.
 */
package com.briretra.quickidphoto.ui.activity

import app.gallery.PhotoFragmentAdapter
import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.briretra.baseproject.base.activity.MvpViewBindingBaseActivity
import com.briretra.baseproject.base.app.BaseApp
import com.briretra.baseproject.bean.BannerInfo
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.Version
import com.briretra.baseproject.bean.ad.DiscoverData
import com.briretra.baseproject.utils.AppInstallUtil
import com.briretra.baseproject.utils.AppUtil
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.SPUtils
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.permission.PermissionHelper
import com.briretra.baseproject.widgets.DepthPageTransformer
import com.briretra.baseproject.widgets.ViewPagerScroller
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.helper.image.AlbumLoader
import com.briretra.quickidphoto.helper.image.MessageType
import com.briretra.quickidphoto.ui.fragment.HomeFragment
import com.briretra.quickidphoto.ui.fragment.MineFragment
import com.briretra.quickidphoto.utils.RuntimeProtection
import com.briretra.quickidphoto.widgets.MyNavigationBar
import app.config.AppConfig
import contract.BasePresenter
import contract.HomeView
import app.binding.MainBinding
import dialog.UpdateDialog
import installer.ApkInstaller
import com.trello.rxlifecycle.LifecycleTransformer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.presenter.HomePresenter
import java.io.File

class MainActivity : MvpViewBindingBaseActivity<HomeView?, BasePresenter, MainBinding>(), HomeView,
    ViewPager.OnPageChangeListener {
    /**
     * Set by the first back press on the home tab; a background thread clears it after two
     * seconds, so only a second press inside that window exits.
     */
    private var backPressedOnce = false
    /**
     * Index of the selected page, changed only in onPageSelected; 0 is the home tab and 1 the mine
     * tab, matching the order fragments are added.
     */
    private var currentPage = 0

    private lateinit var mineFragment: MineFragment
    private lateinit var homeFragment: HomeFragment

    private lateinit var mainFragmentAdapter: PhotoFragmentAdapter
    /**
     * Last downloaded update file, kept so the install retried from onActivityResult can still
     * reach it after the dialog callback has returned.
     */
    private var apkFile: File? = null
    /**
     * The callback routes album-loader messages to handleLoadMessage, and the same handler also
     * runs the delayed install tasks.
     */
    private val handler: Handler = Handler(Handler.Callback { msg -> this.handleLoadMessage(msg) })

    /**
     * True between onPause and onResume; install checks it so a delayed install does not start
     * while the activity is in the background.
     */
    private var isPaused = false

    /**
     * 12 * 60 * 60 * 1000 = 43,200,000, which still fits in an Int before the conversion to Long.
     */
    private val showIntervalMillis = (12 * 60 * 60 * 1000).toLong() // 12小时（毫秒）

    /**
     * Filled once in initViewPager; its size also sets offscreenPageLimit to 2, so neither tab is
     * destroyed when off screen.
     */
    private var fragments = ArrayList<Fragment>()

    /**
     * Does nothing without storage permission. With false, the loader gets the handler, and its
     * PHOTO_LOAD_COMPLETE message leads handleLoadMessage to call this again with true, which
     * passes no handler. Loader exceptions are printed and swallowed.
     */
    private fun loadAlbum(isFromOnActivityResult: Boolean) {
        if (PermissionHelper.isHasStoragePer(this)) {
            try {
                //有权限采取加载数据
                if (isFromOnActivityResult) {
                    AlbumLoader.load(this, null, true)
                } else {
                    AlbumLoader.load(this, handler, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * The pager must be built before the requests below, because their replies use homeFragment
     * and mineFragment, which are lateinit and assigned only in initViewPager.
     */
    override fun initDatas() {
        // 运行时安全检查
        RuntimeProtection.performSecurityChecks(this)

        registerEventBus(this)
        isOpenBar = false
        setStatusBar(R.color.color_bg_F7F7F7)

        initViewPager()
        // 启动时获取Banner数据
        requestBannerData()
        loadAlbum(false)
        // 获取最新版本信息
        requestVersionUpdate()
        requestAppConfig()
    }

    private fun initViewPager() {
        // After a restore, the fragment manager may already hold the pager's fragments; reusing
        // them keeps these fields pointing at the instances on screen. newInstance still runs, and
        // its result is dropped when a match is found.
        homeFragment = findOrCreateFragment(binding.mViewPager, 0, HomeFragment.newInstance()) as HomeFragment
        mineFragment = findOrCreateFragment(binding.mViewPager, 1, MineFragment.newInstance()) as MineFragment

        fragments.add(homeFragment)
        fragments.add(mineFragment)
        //创建适配器
        mainFragmentAdapter = PhotoFragmentAdapter(supportFragmentManager, fragments)
        val scrollerCustom = ViewPagerScroller(this)
        scrollerCustom.initViewPagerScroll(binding.mViewPager)
        binding.mViewPager.setPageTransformer(true, DepthPageTransformer())
        binding.mViewPager.adapter = mainFragmentAdapter
        binding.mViewPager.offscreenPageLimit = fragments.size
        binding.mViewPager.currentItem = 0
        binding.mViewPager.addOnPageChangeListener(this)
        // The Vip and Share taps do nothing here; the camera tap opens face capture without
        // changing the page.
        binding.navigationBar.setOnTagClickListener(object : MyNavigationBar.OnTagClickListener {
            override fun onHomeClick() {
                resetToHomeTab()
            }

            override fun onCameraClick() {
                setStatusBar(R.color.color_bg_F7F7F7)
                startFaceCapture()
            }

            override fun onVipClick() {}

            override fun onShareClick() {}

            override fun onMineClick() {
                // Returns early when the mine page is already showing, as resetToHomeTab does for
                // home; the page change itself reaches currentPage through onPageSelected.
                if (currentPage == 1) return
                setStatusBar(R.color.color_bg_F7F7F7)
                binding.mViewPager.setCurrentItem(1, false)
            }
        })
    }

    private fun findOrCreateFragment(viewPager: ViewPager, position: Int, fragment: Fragment): Fragment {
        // For a pager id of 42 and position 1, this gives "android:switcher:42:1".
        val fragmentTag = "android:switcher:${viewPager.id}:$position"
        return supportFragmentManager.findFragmentByTag(fragmentTag) ?: fragment
    }

    /**
     * Called only from showDiscoverData, so it runs after the discover data has been stored in
     * AppSettings.
     */
    private fun requestAdConfig() {
        val channel = AppSettings.getInstance().getChannel(this)
        val commonParams = HashMap<String, String>()
        commonParams["channel"] = channel
        commonParams["target"] = "a_kpzjz"
        commonParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        getPresenter()?.requestAdConfig(commonParams)
    }

    private fun requestBannerData() {
        val commonParams = HashMap<String, String>()
        commonParams["position"] = "1"
        commonParams["target"] = "a_kpzjz"
        commonParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        getPresenter()?.requestBanners(commonParams)

    }

    /**
     * Sends the numeric version code as "build" alongside the version string; the reply is handled
     * in showVersion.
     */
    private fun requestVersionUpdate() {
        val commonParams = HashMap<String, String>()
        commonParams["build"] = AppUtil.getAppVersionCode().toString()
        commonParams["target"] = "a_kpzjz"
        commonParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        getPresenter()?.requestVersion(commonParams)
    }

    private fun requestAppConfig() {
        val channel = AppSettings.getInstance().getChannel(this)
        val commonParams = HashMap<String, String>()
        commonParams["channel"] = channel
        commonParams["target"] = "a_kpzjz"
        commonParams["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        getPresenter()?.requestAppConfig(commonParams)
    }

    /**
     * Stores the whole payload, its launch-ad flag and the splash sort order before chaining the
     * ad-config request.
     */
    override fun showDiscoverData(data: DiscoverData) {
        AppSettings.getInstance().discoverData = data
        AppSettings.getInstance().saveLoadAd(data.ads_control.launch)
        AppSettings.getInstance().saveSplashAdSort(data.start_ad_sort)
        requestAdConfig()
    }

    override fun showBanners(bannerList: MutableList<*>) {
        // The cast is unchecked, so element types are not verified here; homeFragment is already
        // assigned because initDatas builds the pager before requesting banners.
        homeFragment.addBanners(bannerList as List<BannerInfo>)
    }

    override fun showPendingList(pendingList: MutableList<*>?) {
        AppSettings.getInstance().setPendingList(pendingList)
    }

    override fun showVersion(version: Version) {
        // 处理版本更新逻辑
        handleVersionUpdate(version)
    }

    /**
     * 处理版本更新
     * update_flag: "N" - 无需更新, "A" - 强制更新, "其他" - 非强制更新
     */
    private fun handleVersionUpdate(version: Version?) {
        if (version == null) return

        when (version.update_flag) {
            "N" -> {
                // 无需更新
                return
            }
            "A" -> {
                // 强制更新，直接弹窗
                showUpdateDialog(version, true)
            }
            else -> {
                // 非强制更新：频率控制（12小时弹一次）
                val lastShowTime = (SPUtils.get("show_time", 0L)) as Long
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastShowTime >= showIntervalMillis) {
                    showUpdateDialog(version, false)
                    // The time is stored only when the dialog is shown, so skipped replies do not
                    // push the window back.
                    SPUtils.put("show_time", System.currentTimeMillis())
                }
                // Runs on every reply that is neither "N" nor "A", whether or not the dialog
                // appeared; those two branches leave adEnabled untouched.
                AppSettings.getInstance().adEnabled = true
                mineFragment.refreshContent()
            }
        }
    }

    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(version: Version, isForce: Boolean) {
        // Forced and optional updates share this path, and only setForce differs. Outside taps
        // dismiss neither, and the downloaded file goes to onApkDownloaded.
        val dialog = UpdateDialog.Builder(this)
            .setChangeLog(version.change_log)
            .setUrl(version.url)
            .setVersion(version.version_str)
            .setForce(isForce)
            .build()

        dialog.setOutsideCancelable(false)
        dialog.showNullBackground()
        dialog.setOnDownloadedListener { file: File? -> this.onApkDownloaded(file) }
    }

    /**
     * APK下载完成
     */
    private fun onApkDownloaded(apkFile: File?) {
        this.apkFile = apkFile

        // 延迟执行安装
        handler.postDelayed({
            install(apkFile)
        }, 1000)
    }

    private fun install(apkFile: File?) {
        // While paused the install is skipped, and nothing in this class queues it again.
        if (!isPaused) {
            try {
                AppInstallUtil.installApk(this, apkFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1111 with RESULT_OK on Android 8.0 (API 26) or newer retries the
        // install, one second later, with the stored apkFile.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                handler.postDelayed({ installApkIfPermitted() }, 1000)
            }
        }
    }

    /**
     * 检查权限后安装APK
     */
    private fun installApkIfPermitted() {
        // Unlike install, this path uses ApkInstaller and ignores isPaused; without install
        // permission it only shows a toast.
        if (AppInstallUtil.isHasInstallPermissionWithO(this)) {
            try {
                ApkInstaller.install(this, apkFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtil.s(getString(R.string.toast_install_fail))
        }
    }

    override fun onBackPressed() {
        // Any tab other than home first returns to home without animation, so back exits only from
        // the home tab.
        if (currentPage != 0) {
            binding.mViewPager.setCurrentItem(0, false)
            return
        }

        // Press at 0 s sets the flag and a press at 1.5 s exits; a press at 2.5 s finds it cleared
        // and starts the cycle again.
        if (backPressedOnce) {
            BaseApp.exit()
            super.onBackPressed()
        } else {
            backPressedOnce = true
            ToastUtil.s(getString(R.string.toast_main_checkout, getString(R.string.app_name)))
            // A plain thread sleeps two seconds and then clears the flag; an interrupt clears it
            // early.
            object : Thread() {
                override fun run() {
                    try {
                        sleep(2000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    backPressedOnce = false
                }
            }.start()
        }
    }

    /**
     * Other message codes are ignored. Returning false lets Handler go on to its own
     * handleMessage.
     */
    private fun handleLoadMessage(msg: Message): Boolean {
        if (msg.what == MessageType.PHOTO_LOAD_COMPLETE.code) {
            //加载照片完成~
            LogUtil.e("相册.正常加载完成~")
            loadAlbum(true)
        }
        return false
    }

    /**
     * Needs both storage and camera permission; otherwise it opens the permission screen with the
     * face-capture texts and the value 5.
     */
    private fun startFaceCapture() {
        if (PermissionHelper.isHasStoragePer(this)
            && PermissionHelper.checkPermission(this, Manifest.permission.CAMERA)
        ) {
            CameraFaceActivity.start(this, "")
        } else {
            PermissionDialogActivity.launch(
                this,
                getString(R.string.per_title_storage_face),
                getString(R.string.per_title_storage_face_toast),
                5
            )
        }
    }

    /**
     * The presenter receives this activity, which createView also returns as the view, so its
     * replies land in the show methods here.
     */
    override fun createPresenter(): BasePresenter {
        return HomePresenter(this)
    }

    override fun createView(): HomeView? {
        return this
    }

    override fun getViewBinding(): MainBinding =
        MainBinding.inflate(
            layoutInflater
        )


    /**
     * Public so other code can return to the home tab; it does nothing when home is already
     * showing.
     */
    fun resetToHomeTab() {
        if (currentPage == 0) return
        setStatusBar(R.color.color_bg_F7F7F7)
        binding.mViewPager.setCurrentItem(0, false)
    }



    override fun bindLifecycle(): LifecycleTransformer<*> {
        return bindToLifecycle<Any?>()
    }

    override fun showToast(toast: String) {
        ToastUtil.s(toast)
    }

    /**
     * Failure toasts and loading-dialog calls from the presenter have no visible effect in this
     * activity.
     */
    override fun showFailToast(toast: String) {
    }


    override fun showLoadingDialog(msg: String?) {
    }

    override fun hideLoadingDialog() {
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // A null token removes every pending runnable and message, including delayed installs and
        // album messages.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Types 3, 14 and 33 refresh the mine tab's user info, 21
     * reloads the album, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.eventType) {
            3,
            14,
            33 ->{
                mineFragment.refreshUserInfo()
            }
            21->{
                loadAlbum(false)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The one place currentPage changes, so swipes, tab taps and back presses all update it
        // here and keep the navigation bar in step.
        currentPage = position
        binding.navigationBar.selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Repeats the RuntimeProtection call from initDatas on every resume, then clears isPaused so
     * later install attempts can go ahead.
     */
    override fun onResume() {
        super.onResume()

        // 每次页面获取焦点时执行安全检查

        RuntimeProtection.performSecurityChecks(this)

        isPaused = false
    }

}

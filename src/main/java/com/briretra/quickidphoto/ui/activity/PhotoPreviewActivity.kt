/*
 * Previews a generated photo and lets the user change it before ordering. initDatas reads the
 * MakeImageInfo and size string from the launching intent. It takes the starting background color,
 * id and mode from the first saved template. It then builds the views, the two view-mode tabs, the
 * tool pager and the listeners, in that order, because the listeners need the fragments to exist.
 * Picking a color or beauty type posts a signed parameter map through MakeImageViewModel; each
 * success replaces mtGenerateId and both images, so the next request builds on the latest result.
 * The back menu and the pay button hand the current ids and colors to the order screen.
 */
package com.briretra.quickidphoto.ui.activity

import app.gallery.PhotoFragmentAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.photo.MakeImageInfo
import com.briretra.baseproject.bean.photo.PhotoColor
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.MyImageLoader
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.encryption.MD5Utils
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.widgets.ViewPagerScroller
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.bean.MenuOrderParams
import com.briretra.quickidphoto.bean.album.BeautyType
import com.briretra.quickidphoto.bean.album.ServiceType
import com.briretra.quickidphoto.ui.adapter.ClothesAdapter
import app.config.AppConfig
import app.binding.PhotoPreviewBinding
import edit.BackgroundColorFragment
import edit.BeautyFilterFragment
import edit.RefinedServiceFragment
import edit.ReplacementFragment
import popup.PhotoMenuPopup
import com.flyco.tablayout.listener.OnTabSelectListener
import app.order.MakeImageViewModel

class PhotoPreviewActivity : ViewBindingBaseActivity<PhotoPreviewBinding>(), View.OnClickListener {

    companion object {
        /**
         * initDatas reads these extras back under the same keys; imageSize is expected as width
         * and height joined by "x".
         */
        fun start(context: Context, makeImageInfo: MakeImageInfo?, imageSize: String) {
            val intent = Intent(context, PhotoPreviewActivity::class.java)
            intent.putExtra("image_bean", makeImageInfo)
            intent.putExtra("image_size", imageSize)
            context.startActivity(intent)
        }
    }

    /**
     * Pages for the tool ViewPager, filled in initToolFragments in the order of its titles array
     * before the adapter is created.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val viewModel: MakeImageViewModel by lazy { ViewModelProvider(this)[MakeImageViewModel::class.java] }
    private var imageSize = "0"
    /**
     * Id of the most recent generated image; it starts from the intent, is replaced after every
     * successful request, and is sent with later requests and with the order.
     */
    private var mtGenerateId = "0"
    private var sdPhoto = ""
    private var beautyFilterFragment: BeautyFilterFragment? = null
    private var backgroundColorFragment: BackgroundColorFragment? = null
    private var refinedServiceFragment: RefinedServiceFragment? = null
    private var replacementFragment: ReplacementFragment? = null
    private var makeImageInfo: MakeImageInfo? = null
    private val serviceList = ArrayList<ServiceType>()
    private var clothesAdapter: ClothesAdapter? = null
    private var popupWindow: PhotoMenuPopup? = null
    /**
     * Background state sent to the server and carried into MenuOrderParams; set from the first
     * template in initDatas, and only onColorPicked changes it after that.
     */
    private var colorId = "0"
    private var backColor = "#FFFFFF"
    private var backMode = "0"

    override fun getViewBinding(): PhotoPreviewBinding =
        PhotoPreviewBinding.inflate(layoutInflater)

    override fun initDatas() {
        // The cast and the !! on mt_generate_id throw if the intent lacks the bean or the id, so
        // callers must go through start with a complete MakeImageInfo.
        makeImageInfo = intent.getSerializableExtra("image_bean") as MakeImageInfo
        // A missing extra becomes the text "null", which has no "x", so initViews then leaves the
        // size labels unchanged.
        imageSize = intent.getStringExtra("image_size").toString()
        mtGenerateId = makeImageInfo?.mt_generate_id!!

        (AppSettings.getInstance().templateList as List<PhotoColor>).apply {
            // With an empty template list the defaults "#FFFFFF", "0" and "0" stay in effect.
            if (this.size > 0) {
                this[0].apply {
                    // Same rule as in onColorPicked: a white start with a non-empty end uses the
                    // end color. For example, start "#FFFFFF" with end "#0000FF" gives "#0000FF",
                    // while start "#FF0000" gives "#FF0000" whatever the end is.
                    backColor = if (start_color == "#FFFFFF" && end_color.isNotEmpty()) {
                        end_color
                    } else {
                        start_color
                    }
                    colorId = color_id
                    backMode = type
                }
            }
        }

        sdPhoto = makeImageInfo?.sd_photo!!
        // Listeners are bound last because bindToolListeners reaches the fragments through fields
        // that initToolFragments assigns.
        initViews()
        initSizeTabs()
        initToolFragments()
        bindToolListeners()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.mPreviewTopBar.container.setBackgroundColor(Color.WHITE)
        binding.mPreviewTopBar.topTitle.text = "照片预览"
        binding.mPreviewTopBar.backView.visibility = View.VISIBLE
        // Both images load up front; the size tabs only toggle visibility between them.
        MyImageLoader.loadImageNormal(makeImageInfo?.sd_photo, binding.mPreviewIv)
        MyImageLoader.loadImageNormal(makeImageInfo?.typesetting_photo, binding.mPreviewImageList)

        // For "35x45" the labels read "35mm" and "45mm"; a string without "x" yields one part, and
        // the labels stay as laid out.
        val splitSize = imageSize.split("x")
        if (splitSize.size >= 2) {
            binding.mPreviewWidth.text = "${splitSize[0]}mm"
            binding.mPreviewHeight.text = "${splitSize[1]}mm"
        }

        // 设置点击事件的监听
        binding.mPreviewTopBar.backView.setOnClickListener(this@PhotoPreviewActivity)
        binding.mPreviewPay.setOnClickListener(this@PhotoPreviewActivity)
        binding.mPreviewDressIv.setOnClickListener(this@PhotoPreviewActivity)
        binding.mPreviewDressTv.setOnClickListener(this@PhotoPreviewActivity)
        binding.mPreviewContrast.setOnClickListener(this@PhotoPreviewActivity)
    }

    /**
     * 初始化大小切换按钮
     */
    private fun initSizeTabs() {
        val tabTitles = arrayOf("寸照", "排版照")

        binding.mPreviewTypeTabLayout.setTabData(tabTitles)
        binding.mPreviewTypeTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab 0 shows the single photo with its size labels and the contrast button. Any
                // other tab shows the sheet image and also hides the dress entry and the clothes
                // list.
                if (position == 0) {
                    binding.mPreviewIv.visibility = View.VISIBLE
                    binding.mPreviewNewTv.visibility = View.VISIBLE
                    binding.mPreviewWidth.visibility = View.VISIBLE
                    binding.mPreviewHeight.visibility = View.VISIBLE
                    binding.mPreviewContrast.visibility = View.VISIBLE

                    binding.mPreviewImageList.visibility = View.GONE
                    binding.mPreviewMulToast.visibility = View.GONE

                } else {
                    binding.mPreviewDressTv.visibility = View.GONE
                    binding.mPreviewDressIv.visibility = View.GONE
                    binding.mChooseClothesLayout.visibility = View.GONE

                    binding.mPreviewContrast.visibility = View.GONE
                    binding.mPreviewIv.visibility = View.GONE
                    binding.mPreviewNewTv.visibility = View.GONE
                    binding.mPreviewWidth.visibility = View.GONE
                    binding.mPreviewHeight.visibility = View.GONE
                    binding.mPreviewImageList.visibility = View.VISIBLE
                    binding.mPreviewMulToast.visibility = View.VISIBLE
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * 获取工具栏配置
     */
    private fun initToolFragments() {
        val titles = arrayOf("背景色")

        // Each title picks a branch that adds a fragment and keeps a typed reference to it. Only
        // titles listed in the array produce pages, so the array decides both the pager contents
        // and the tab labels.
        titles.forEach {
            when (it) {
                "背景色" -> fragmentList.add(
                    findFragment(
                        binding.mToolViewPager,
                        0,
                        BackgroundColorFragment.newInstance()
                    )!!.also { frag -> backgroundColorFragment = (frag as BackgroundColorFragment)
                    })

                "人像美化" -> fragmentList.add(
                    findFragment(binding.mToolViewPager, 1, BeautyFilterFragment.newInstance())!!
                        .also { frag -> beautyFilterFragment = (frag as BeautyFilterFragment) })

                "精修服务" -> fragmentList.add(
                    findFragment(
                        binding.mToolViewPager,
                        3,
                        RefinedServiceFragment.newInstance()
                    )!!.also { frag -> refinedServiceFragment = (frag as RefinedServiceFragment) })

                "换服装" -> fragmentList.add(
                    findFragment(
                        binding.mToolViewPager,
                        2,
                        ReplacementFragment.newInstance()
                    )!!.also { frag -> replacementFragment = (frag as ReplacementFragment) })
            }
        }

        // The adapter is built only after fragmentList is complete; ViewPagerScroller is attached
        // to the pager before the adapter is set.
        val adapter = PhotoFragmentAdapter(supportFragmentManager, fragmentList)
        val viewPagerScroller = ViewPagerScroller(this)
        viewPagerScroller.initViewPagerScroll(binding.mToolViewPager)
        binding.mToolViewPager.adapter = adapter
        binding.mToolViewPager.offscreenPageLimit = 1
        // The tab layout takes the same titles array, so tab positions match fragmentList indices.
        binding.mPreviewTabLayout.setViewPager(binding.mToolViewPager, titles)
        binding.mPreviewTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Positions 0 and 1 show the pay button; higher positions swap it for the dress
                // and old-price titles.
                if (position == 0 || position == 1) {
                    binding.mPreviewPay.visibility = View.VISIBLE
                    binding.mPreviewDressTitle.visibility = View.GONE
                    binding.mPreviewOldTitle.visibility = View.GONE
                    binding.mPreviewOldTv.visibility = View.GONE
                } else {
                    binding.mPreviewPay.visibility = View.GONE
                    binding.mPreviewDressTitle.visibility = View.VISIBLE
                    binding.mPreviewOldTitle.visibility = View.VISIBLE
                    binding.mPreviewOldTv.visibility = View.VISIBLE
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * 查找Fragment
     */
    private fun findFragment(pager: ViewPager, position: Int, defFragment: Fragment): Fragment? {
        // Looks for a fragment already registered under the tag built from the pager id and
        // position, such as one restored after the activity is recreated, so listeners are bound
        // to the instance actually shown. If none exists, the freshly created default is returned,
        // so the result is never null.
        return supportFragmentManager.findFragmentByTag("android:switcher:" + pager.id + ":" + position)
                ?: defFragment
    }

    /**
     * 绑定回调
     */
    private fun bindToolListeners() {

        // Each set call is skipped through ?. when its fragment field was never assigned.
        backgroundColorFragment?.setBackgroundColorListener(object : BackgroundColorFragment.BackgroundColorListener {
            override fun onColorSelected(colorBean: PhotoColor) {
                onColorPicked(colorBean)
            }
        })
        beautyFilterFragment?.setBeautyTypeListener(object : BeautyFilterFragment.BeautyTypeListener {
            override fun onBeautyTypeSelected(beautyType: BeautyType) {
                requestBeautify(beautyType)
            }
        })
        refinedServiceFragment?.setServiceSelectListener(ServiceItemListener())
        replacementFragment?.setReplacementListener(object : ReplacementFragment.ReplacementListener {
            override fun onServiceSelected(serviceType: ServiceType) {
                // 处理换服装
                binding.mPreviewDressTv.visibility = View.GONE
                binding.mPreviewDressIv.visibility = View.GONE

                binding.mChooseClothesLayout.visibility = View.VISIBLE
                // Every selection appends, so the same service can appear more than once.
                serviceList.add(serviceType)
                // The adapter is created once over serviceList itself, so later additions and
                // removals only need notifyDataSetChanged.
                if (clothesAdapter == null) {
                    val linearLayoutManager = LinearLayoutManager(this@PhotoPreviewActivity)
                    binding.mClothesList.layoutManager = linearLayoutManager
                    clothesAdapter = ClothesAdapter(serviceList)
                    binding.mClothesList.adapter = clothesAdapter
                }

                clothesAdapter?.notifyDataSetChanged()
                // The child-click handler is assigned again on each selection; it looks up the
                // tapped row in serviceList by its position.
                clothesAdapter?.setOnItemChildClickListener { adapter, view, position ->
                    val service = serviceList[position]
                    when (view.id) {
                        R.id.item_close -> {
                            // remove drops the first equal entry; once the list is empty, the
                            // dress entry reappears and the clothes panel hides.
                            serviceList.remove(service)
                            clothesAdapter?.notifyDataSetChanged()
                            if (serviceList.isEmpty()) {
                                binding.mPreviewDressTv.visibility = View.VISIBLE
                                binding.mPreviewDressIv.visibility = View.VISIBLE
                                binding.mChooseClothesLayout.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        })
        // The contrast button shows the original image only while it is held; onContrastTouch
        // handles this.
        binding.mPreviewContrast.setOnTouchListener { v, event -> onContrastTouch(v, event) }
    }

    /**
     * 选择背景色的响应方法
     * 调用图片处理接口更换背景色
     */
    private fun onColorPicked(color: PhotoColor) {
        // The loading dialog is dismissed in both the failure and the success callback.
        showLoadDialog()

        // 更换背景色
        backColor = if (color.start_color == "#FFFFFF" && color.end_color.isNotEmpty()) {
            color.end_color
        } else {
            color.start_color
        }

        // The picked color, id and mode replace the current ones before the request is sent, so
        // they stay even if the request fails.
        colorId = color.color_id
        backMode = color.type

        var timestamp = System.currentTimeMillis().toString() + ""
        LogUtil.e("时间1==$timestamp")
        // Drops the last three digits of the millisecond clock to get whole seconds; for example,
        // "1234567890123" becomes "1234567890".
        timestamp = timestamp.substring(0, timestamp.length - 3)
        val map = HashMap<String, String>()
        map["member_id"] = AppSettings.getInstance().userId
        map["pm_id"] = makeImageInfo?.pm_id!!
        map["back_color"] = backColor
        map["back_mode"] = backMode
        map["color_id"] = colorId
        map["mt_generate_id"] = mtGenerateId
        map["target"] = "a_kpzjz"
        // The signature is computed from the map as it stands here, together with timestamp. sign,
        // timestamp and current_version are added afterwards, so they are not in the map at
        // signing time.
        val requestSign = MD5Utils.createRequestSig(map, timestamp)!!
        map["sign"] = requestSign
        map["timestamp"] = timestamp
        map["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        // The first callback receives an error code and message: code "20010" opens the pay
        // screen, and any other code shows the message as a toast. The second callback receives
        // the new image data.
        viewModel.makeImage(map, { code, msg ->
            when (code) {
                "20010" -> launchPayActivity()
                else -> ToastUtil.s(msg)
            }
            dismissDialog()
        }, { data ->
            mtGenerateId = data.mt_generate_id
            // mt_generate_id is stored before the images load, so the next color or beauty
            // request, and the order, use this result.
            MyImageLoader.loadImageNormal(data.sd_photo, binding.mPreviewIv)
            MyImageLoader.loadImageNormal(data.typesetting_photo, binding.mPreviewImageList)
            dismissDialog()
        })
    }

    /**
     * 选择美颜类型的响应方法
     * 调用图片处理接口
     */
    private fun requestBeautify(beautyType: BeautyType) {
        showLoadDialog()
        var timestamp = System.currentTimeMillis().toString() + ""
        LogUtil.e("时间1==$timestamp")
        timestamp = timestamp.substring(0, timestamp.length - 3)
        val map = HashMap<String, String>()
        map["member_id"] = AppSettings.getInstance().userId
        map["pm_id"] = makeImageInfo?.pm_id!!
        // Only type 3 adds rm_mode; the type is also passed to makeImageByMode itself.
        if (beautyType.type == 3) {
            map["rm_mode"] = "1"
        }
        // Unlike a color request, this one omits back_color and back_mode and sends only the
        // current colorId and the latest mtGenerateId.
        map["color_id"] = colorId
        map["mt_generate_id"] = mtGenerateId
        map["target"] = "a_kpzjz"
        val requestSign = MD5Utils.createRequestSig(map, timestamp)!!
        map["sign"] = requestSign
        map["timestamp"] = timestamp
        map["current_version"] = AppConfig.AppVersionInfo.currentVersion()

        // channel is added after signing, like timestamp and current_version, so it is not in the
        // map when the signature is computed.
        val channel = AppSettings.getInstance().getChannel(this@PhotoPreviewActivity)
        map["channel"] = channel
        viewModel.makeImageByMode(map, beautyType.type, { code, msg ->
            when (code) {
                "20010" -> launchPayActivity()
                else -> ToastUtil.s(msg)
            }
            dismissDialog()
        }, { data ->
            mtGenerateId = data.mt_generate_id
            MyImageLoader.loadImageNormal(data.sd_photo, binding.mPreviewIv)
            MyImageLoader.loadImageNormal(data.typesetting_photo, binding.mPreviewImageList)
            dismissDialog()
        })
    }

    /**
     * 精修服务的回调
     */
    class ServiceItemListener : RefinedServiceFragment.ServiceSelectListener {
        override fun onServiceSelected(serviceType: ServiceType) {

        }
    }

    /**
     * 预览提示框显示
     */
    private fun showBackDialog() {
        // The popup is built on first use and then reused; its menu listener is set again on each
        // show.
        if (popupWindow == null)
            popupWindow = PhotoMenuPopup.Builder(this)
                .build()

        popupWindow?.showAsDropDownCus(binding.mPreviewTopBar.backView)
        popupWindow?.setOnMenuSelectListener { menuValue ->
            run {
                // Menu value 1 goes to the order screen; any other value closes the preview.
                when (menuValue) {
                    1 -> goToOrder()
                    else -> finish()
                }
            }
        }
    }

    /**
     * 前往支付套餐页
     */
    private fun goToOrder() {
        // Takes the current pm_id, the latest generated id and the background state; the !! throws
        // if pm_id is null.
        val menuOrderParams = MenuOrderParams(
            makeImageInfo?.pm_id!!,
            mtGenerateId,
            colorId,
            backColor,
            backMode
        )
        PhotoPayMenuActivity.launch(this, menuOrderParams)

        // The preview closes after launching the order screen, so going back from there does not
        // return here.
        finish()
    }

    /**
     * 按住查看原图
     */
    private fun onContrastTouch(v: View, event: MotionEvent): Boolean {
        // The original image shows on press and hides on release or cancel, with the button icon
        // switched to match; moves are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.mPreviewFirstIv.visibility = View.VISIBLE
                binding.mPreviewContrast.setImageResource(R.drawable.icon_edit_contrast_sel)
            }
            MotionEvent.ACTION_UP -> {
                binding.mPreviewFirstIv.visibility = View.GONE
                binding.mPreviewContrast.setImageResource(R.drawable.icon_edit_contrast_nor)
            }
            MotionEvent.ACTION_CANCEL -> {
                binding.mPreviewFirstIv.visibility = View.GONE
                binding.mPreviewContrast.setImageResource(R.drawable.icon_edit_contrast_nor)
            }
        }
        // Returning true claims the gesture, so the later UP or CANCEL events reach this listener.
        return true
    }

    /**
     * 启动支付界面
     */
    private fun launchPayActivity() {
        // Called from both request error paths when the code is "20010".
        AppPayActivity.startWithType(this, 1002)
    }

    override fun onClick(view: View) {
        // When AntiShake.check reports true for this id, the click is ignored.
        if (AntiShake.check(view.id))
            return
        when (view.id) {
            R.id.mBackView -> showBackDialog()
            R.id.mPreviewPay -> goToOrder()
            // Both dress controls switch the tool tab layout to position 2.
            R.id.mPreviewDressTv, R.id.mPreviewDressIv -> binding.mPreviewTabLayout.setCurrentTab(2, true)
        }
    }

}

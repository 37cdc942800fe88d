/*
 * Shows one order's payment details, loaded by order id through OrderDetailViewModel, and lets the
 * user pay, copy the order number, save the photos or email photo links. initDatas reads the
 * intent extras, wires clicks and the color strip, then calls fetchOrderDetail, whose success path
 * runs bindOrderDetail to fill the views and set the buttons from the order status. Paying hands
 * off to AppPayActivity; an EventBus message then leads through refreshAfterPay to checkPayStatus,
 * which either re-fetches the detail or polls again. One main-looper handler carries every delayed
 * step and the background checker, and onDestroy clears it.
 */
package com.briretra.quickidphoto.ui.activity

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PhotoPayDetailBinding
import app.order.OrderDetailViewModel
import app.popup.EmailPopup
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.order.OrderDetail
import com.briretra.baseproject.bean.order.OrderPhotoDetail
import com.briretra.baseproject.bean.photo.PhotoColor
import com.briretra.baseproject.utils.AppManager
import com.briretra.baseproject.utils.MyImageLoader
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.app.MyApplication
import com.briretra.quickidphoto.ui.adapter.BgColorSmallAdapter
import com.briretra.quickidphoto.utils.EmailUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.AppConfig

class PhotoPayDetailActivity : ViewBindingBaseActivity<PhotoPayDetailBinding>(), View.OnClickListener {
    /**
     * Comes from the "is_payed" extra. When true, bindOrderDetail starts payment 500 ms after
     * binding; refreshAfterPay clears it so the later re-fetch does not reopen payment.
     */
    private var isPayed :Boolean = false
    /**
     * Chooses the loading feedback: false on the first load uses LoadStatusLayout states, true
     * after a payment uses a dialog. Every fetch result resets it to false.
     */
    private var isLoading: Boolean = false
    private var colorAdapter: BgColorSmallAdapter?=null

    /**
     * backgroundChecker shows the background tip only while this is false. Payment, email, save
     * and finish set it; event 40 and refreshAfterPay clear it.
     */
    private var isPaying: Boolean = false
    /**
     * Set by backgroundChecker to true when the app is not in the foreground or this activity is
     * not the top one; onResume resets it to true.
     */
    private var isActive: Boolean = true
    private var orderDetail: OrderDetail? = null
    private var actType :Int = 1
    private var orderId: String = ""
    private var price :String = ""
    private var orderNo :String = ""
    /**
     * Kept parallel by index: colorList[i] is built from photoDetails[i], so picking color i shows
     * photo i.
     */
    private var colorList = mutableListOf<PhotoColor>()
    private var photoDetails = mutableListOf<OrderPhotoDetail>()
    override fun getViewBinding(): PhotoPayDetailBinding {
        return PhotoPayDetailBinding.inflate(layoutInflater)
    }

    override fun initDatas() {
        registerEventBus(this)
        // A missing extra yields the string "null" here, because toString is called on the
        // nullable result.
        orderId = intent.getStringExtra("order_id").toString()
        actType = intent.getIntExtra("act_type", 1)
        isPayed = intent.getBooleanExtra("is_payed",false)
        setupClickListeners()
        setupColorList()
        fetchOrderDetail()
    }

    private fun bindOrderDetail(m: OrderDetail) {
        orderDetail = m
        // Status "2" shows email and save and hides pay, "5" hides the whole bottom bar, and any
        // other status shows only the pay button.
        when(m.status){
            "2" ->{
                binding.run {
                    mPayDetailSendEmail.visibility = View.VISIBLE
                    mPayDetailSave.visibility = View.VISIBLE
                    mPayDetailBotBg.visibility = View.VISIBLE
                    mPayDetailPay.visibility = View.GONE
                }
            }
            "5" ->{
                binding.run {
                    mPayDetailBotBg.visibility = View.GONE
                    mPayDetailSendEmail.visibility = View.GONE
                    mPayDetailSave.visibility = View.GONE
                    mPayDetailPay.visibility = View.GONE
                }
            }
            else ->{
                binding.run {
                    mPayDetailBotBg.visibility = View.VISIBLE
                    mPayDetailSendEmail.visibility = View.GONE
                    mPayDetailSave.visibility = View.GONE
                    mPayDetailPay.visibility = View.VISIBLE
                }
            }
        }
        price = m.price
        orderNo = m.order_no

        binding.mPayDetailTitle.text = m.statusTxt
        binding.mPayDetailProductName.text = m.spec_name
        binding.mPayDetailTypeName.text = m.title
        binding.mPayDetailSize.text = m.spec_size
        binding.mPayDetailUnitPrice.text = m.price
        binding.mPayDetailOrderNum.text = "${m.order_no}   复制"
        binding.mPayDetailOrderTime.text = m.add_time
        binding.mPayDetailMenu.text = m.product
        // Only product ids "1" to "3" set the menu title; any other id leaves the title unchanged.
        when(m.product_id){
            "1" ->{
                binding.mPayDetailMenuTitle.text = "套餐一"
            }
            "2" ->{
                binding.mPayDetailMenuTitle.text = "套餐二"
            }
            "3"->{
                binding.mPayDetailMenuTitle.text = "套餐三"
            }
        }

        // An empty photo list leaves the shown photos and the colors as they were.
        if (m.photo_detail.isNotEmpty()) {
            photoDetails.clear()
            photoDetails.addAll(m.photo_detail)
            // The first photo is shown by default, matching colorList[0] being the selected color
            // below.
            photoDetails[0].let {
                MyImageLoader.loadImageNormal(it.sd_photo, binding.mPayDetailImageBig)
                MyImageLoader.loadImageNormal(it.typesetting_photo, binding.mPayDetailImageSmall)
            }

            colorList.clear()
            photoDetails.forEach {
                val photoColor =
                    PhotoColor(it.color_id, it.type, it.start_color,it.end_color,false)
                colorList.add(photoColor)
            }
            colorList[0].selected = true
            colorAdapter?.notifyDataSetChanged()
        }
        if (isPayed){
            handler.postDelayed({
                startPayment()
            },500)
        }
        // While the status is "5", the waiting notice stays visible and checkPayStatus starts
        // polling.
        if (m.status == "5"){
            checkPayStatus()
            binding.mPayWaitToast.visibility = View.VISIBLE
        }
    }

    private fun copyOrderNo(){
        if (orderNo.isEmpty()){
            ToastUtil.s("复制失败")
            return
        }
        // The first argument is only the clip's label; the copied text is orderNo.
        val clipData = ClipData.newPlainText("examplestudio",orderNo)
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
        ToastUtil.s("订单号已复制")
    }

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use, after the activity exists.
     */
    private val viewModel: OrderDetailViewModel by lazy {
        ViewModelProvider(this).get(OrderDetailViewModel::class.java)
    }
    private fun setupColorList() {
        binding.mPayDetailColorList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        colorAdapter = BgColorSmallAdapter(colorList)
        binding.mPayDetailColorList.adapter = colorAdapter
        // i is the clicked position. The photo loads only if that index exists, then every color
        // is cleared and only i is marked selected.
        colorAdapter?.setOnItemClickListener { adapter, view, i ->
            if (photoDetails.size > i) {
                photoDetails[i].let {
                    MyImageLoader.loadImageNormal(it.sd_photo, binding.mPayDetailImageBig)
                    MyImageLoader.loadImageNormal(it.typesetting_photo, binding.mPayDetailImageSmall)
                }
            }
            colorList.forEach {
                it.selected = false
            }
            colorList[i].selected = true
            colorAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Back, pay, email, save and the order number text all go to onClick, which branches on the
     * view id.
     */
    private fun setupClickListeners() {
        binding.mPayDetailTopBar.topTitle.text = "支付详情"
        binding.mPayDetailTopBar.container.setBackgroundColor(Color.WHITE)
        binding.mPayDetailTopBar.backView.visibility = View.VISIBLE
        binding.mPayDetailTopBar.backView.setOnClickListener(this)
        binding.mPayDetailPay.setOnClickListener(this)
        binding.mPayDetailSendEmail.setOnClickListener(this)
        binding.mPayDetailSave.setOnClickListener(this)
        binding.mPayDetailOrderNum.setOnClickListener(this)
    }

    private fun fetchOrderDetail() {
        val params = HashMap<String, String>()
        val userId = AppSettings.getInstance().getUserId()
        params["member_id"] = userId
        params["order_id"] = orderId
        params["target"] = "a_kpzjz"
        params["current_version"] = AppConfig.AppVersionInfo.currentVersion()

        // isLoading picks a dialog for a refresh after payment or the full-screen loading view for
        // the first load.
        if (isLoading) {
            showCustomDialog("数据刷新中...")
        } else {
            binding.mPayDetailLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)
        }
        // On failure a refresh shows a toast and closes the dialog, while a first load shows the
        // no-data view. On success the detail is bound first and the loading UI is hidden after.
        viewModel.loadOrderDetail(params, onFailure = {
            if (isLoading) {
                ToastUtil.s("数据刷新失败，请退出重进")
                dismissDialog()
            } else {
                binding.mPayDetailLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
                binding.mPayDetailLoadingLayout.setNoDataToast("没有找到相关的订单数据")
            }
            isLoading = false
        }, onSuccess = {
            bindOrderDetail(it)
            if (isLoading) dismissDialog()
            else binding.mPayDetailLoadingLayout.visibility = View.GONE
            isLoading = false
        })
    }
    /**
     * Clears the payment flags and sets isLoading so the next fetch uses the dialog, then waits
     * 1500 ms before asking for the pay status.
     */
    private fun refreshAfterPay() {
        isPayed = false
        isPaying = false
        isLoading = true
        handler.postDelayed({
            checkPayStatus()
        },1500)
    }

    private fun checkPayStatus() {
        val params = HashMap<String, String>()
        val userId = AppSettings.getInstance().getUserId()
        params["member_id"] = userId
        params["order_id"] = orderId
        params["target"] = "a_kpzjz"
        params["current_version"] = AppConfig.AppVersionInfo.currentVersion()
        // Same parameters as fetchOrderDetail plus the app channel.
        val channel = AppSettings.getInstance().getChannel(this)
        params["channel"] = channel

        // If the status request fails, the code falls back to re-fetching the order detail.
        viewModel.loadPayStatus(params, onFailure = {
            fetchOrderDetail()
        }) {
            // "1" or "2" re-fetch the detail and hide the waiting notice; "5" shows a toast and
            // asks again after 2000 ms. Any other status stops the loop. For example, replies 5,
            // 5, 2 give two toasts, and the detail is fetched about 4 s later.
            when (it.status) {
                "1", "2" -> {
                    fetchOrderDetail()
                    binding.mPayWaitToast.visibility = View.GONE
                }

                "5" -> {
                    ToastUtil.s(it.statusTxt)
                    handler.postDelayed({
                        checkPayStatus()
                    }, 2000)
                }
            }
        }
    }

    /**
     * Setting isPaying here keeps the checker posted by onPause from showing the background tip
     * while the activity closes.
     */
    override fun finish() {
        isPaying = true
        super.finish()
    }

    override fun onClick(v: View) {
        // AntiShake.check returning true drops the click as a repeat on the same view.
        if (AntiShake.check(v.id)) return
        when (v.id) {
            R.id.mBackView -> {
                finish()
            }
            R.id.mPayDetailOrderNum ->{
                this.copyOrderNo()
            }
            R.id.mPayDetailPay -> {
                startPayment()
            }
            R.id.mPayDetailSendEmail -> {
                // isPaying is set first so that a pause while the email popup is in use does not
                // show the background tip.
                isPaying = true
                showEmailDialog(1, "发送照片至邮箱")
            }
            R.id.mPayDetailSave -> {
                isPaying = true
                // Does nothing until orderDetail has been loaded.
                orderDetail?.let { DownloadImageActivity.launcher.launch(this, it) }
            }
        }
    }
    private fun startPayment() {
        isPaying = true
        // Passes the order id, the price taken from the detail, and request code 1001.
        AppPayActivity.startWithOrder(this, orderId,price, 1001)
    }
    private fun showEmailDialog(mode: Int, title: String) {
        val emailPopup = EmailPopup.EmailPopupBuilder(this)
            .title(title)
            .mode(mode)
            .build()
        emailPopup.showBottom(binding.mPayDetailLayout)
        emailPopup.setListener(object : EmailPopup.EmailListener {
            override fun onEmailSubmitted(email: String) {
                // Each photo adds its hd_photo and then its typesetting_photo link, so two photos
                // give four links. With no photo list a toast is shown and the popup stays open.
                val photoDetail = orderDetail?.photo_detail
                if (photoDetail == null) {
                    ToastUtil.s("图片数据获取异常，发送失败")
                    return
                }
                val linkList = mutableListOf<String>()
                photoDetail.forEach { photo ->
                    linkList.add(photo.hd_photo)
                    linkList.add(photo.typesetting_photo)
                }
                EmailUtil.sendImageLinksByEmail(
                    this@PhotoPayDetailActivity,
                    email,
                    "快拍证件照大师-照片导出",
                    linkList
                )
                // The popup closes only after the send call has been made.
                emailPopup.dismiss()
            }

        })
    }
    /**
     * Main-looper handler shared by the auto-pay delay, status polling, the post-payment refresh
     * and backgroundChecker.
     */
    private val handler = Handler(Looper.getMainLooper())
    // Polls after onPause until the app process is found to be in the background, then shows the tip unless a payment is in progress.
    private val backgroundChecker = object : Runnable {
        override fun run() {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Only the entry for this app's own process updates isActive; if none matches, the
            // previous value stays.
            am.runningAppProcesses.forEach {
                if (it.processName == packageName) {
                    isActive =
                        !(MyApplication.isAppForeground() && this@PhotoPayDetailActivity.javaClass.name == AppManager.getTopActivity(
                            this@PhotoPayDetailActivity
                        ))
                }
            }
            if (isActive) {
                if (!isPaying) {
                    binding.mPayJackTips?.visibility = View.VISIBLE
                    ToastUtil.s("录音大师已进入后台！")
                }
            } else {
                // While the app is still judged foreground, the check repeats every 500 ms.
                handler.postDelayed(this, 500)
            }
        }
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // Removes every pending callback, including status polling and the background check, so
        // none of them runs after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, where the handlers change views and post to the main-looper
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.eventType) {
            // Event 37 triggers refreshAfterPay and event 40 only clears isPaying.
            37 -> {
                refreshAfterPay()
            }

            40 -> {
                isPaying = false
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Each pause schedules the first background check 500 ms later.
        handler.postDelayed(backgroundChecker, 500)
    }

    override fun onResume() {
        // Returning to the screen hides the tip, resets isActive and cancels any pending
        // background check.
        binding.mPayJackTips.visibility = View.GONE
        super.onResume()
        isActive = true
        handler.removeCallbacks(backgroundChecker)
    }
    companion object{
        /**
         * Puts no "is_payed" extra, so initDatas reads it as false; startPayed below passes it
         * explicitly.
         */
        fun start(context: Context,orderId:String,actType :Int){
            val intent = Intent(context,PhotoPayDetailActivity::class.java)
            intent.putExtra("order_id",orderId)
            intent.putExtra("act_type",actType)
            context.startActivity(intent)
        }
        fun startPayed(context: Context,orderId:String,actType :Int,isPayed:Boolean){
            val intent = Intent(context,PhotoPayDetailActivity::class.java)
            intent.putExtra("order_id",orderId)
            intent.putExtra("act_type",actType)
            intent.putExtra("is_payed",isPayed)
            context.startActivity(intent)
        }
    }
}

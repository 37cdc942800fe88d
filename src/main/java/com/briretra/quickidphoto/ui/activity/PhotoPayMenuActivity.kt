/*
 * Shows the packages and payment methods for an ID photo order, creates the order through
 * OrderStatViewModel and hands it to WeChat or Alipay via PayUtil. initDatas reads the
 * MenuOrderParams extra, wires both lists and fetches the menu. bindMenuData then pre-selects the
 * first package and the first pay way, so price, selectedMenu and payType are set before any
 * submit. Results arrive as handler message 1 for Alipay, through onNewIntent for WeChat, or as
 * EventBus events 7 and 8; each ends in paySuccess or cancelPay, which open PhotoPayDetailActivity
 * with orderNo and finish. While paused, a runnable on the same handler polls every 500 ms to
 * decide whether to show a tip.
 */
package com.briretra.quickidphoto.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoPayMenuBinding
import app.order.OrderStatViewModel
import app.privacydialog.ToastDialog
import app.config.AppConfig.AppVersionInfo
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.order.MenuOrderData
import com.briretra.baseproject.bean.order.OptionMenu
import com.briretra.baseproject.bean.order.OrderData
import com.briretra.baseproject.bean.pay.AuthResult
import com.briretra.baseproject.bean.pay.PayRechargeWay
import com.briretra.baseproject.bean.pay.PayResult
import com.briretra.baseproject.utils.AppManager
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.utils.nodoubleclick.AntiShake
import com.briretra.baseproject.widgets.LoadStatusLayout
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.app.MyApplication
import com.briretra.quickidphoto.bean.MenuOrderParams
import com.briretra.quickidphoto.ui.adapter.PayMenuAdapter
import com.briretra.quickidphoto.ui.adapter.PayTypeAdapter
import com.briretra.quickidphoto.utils.PayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPayMenuActivity : com.briretra.baseproject.base.activity.ViewBindingBaseActivity<PhotoPayMenuBinding>(),
    View.OnClickListener {
    private var payTypeAdapter: PayTypeAdapter? = null
    private var payMenuAdapter: PayMenuAdapter? = null
    private var menuOrderParams: MenuOrderParams? = null
    private var selectedMenu: OptionMenu? = null
    /**
     * Suppresses the tip in backgroundChecker. It is set on submit and by finish, and cleared by
     * paySuccess, cancelPay and the Alipay result branches.
     */
    private var isPaying = false;
    private var payState = 0;
    private val optionMenus: MutableList<OptionMenu> = ArrayList()
    private val payWays: MutableList<PayRechargeWay> = ArrayList()
    /**
     * Shown in mPayPrice with a "￥" prefix, so a price of "9.9" displays as "￥9.9".
     */
    private var price: String = ""
    /**
     * In handleOrder, "1" starts WeChat pay and "2" starts Alipay. bindMenuData overwrites this
     * default with the first pay way's pay_type.
     */
    private var payType = "1"
    /**
     * backgroundChecker sets this to true when the app is not in the foreground or this activity
     * is not on top. onResume resets it to true.
     */
    private var isActive: Boolean = true
    /**
     * Taken from the order response in handleOrder and passed to the detail screen by
     * openDetailAndClose.
     */
    private var orderNo = ""
    private val viewModel: OrderStatViewModel by lazy {
        ViewModelProvider(this).get(OrderStatViewModel::class.java)
    }

    /**
     * Uses the looper of the thread that builds the activity. It carries the Alipay results, the
     * delayed paySuccess navigation and backgroundChecker, so onDestroy can clear all of them with
     * one call.
     */
    private val handler: Handler = Handler(Handler.Callback { msg -> handleMessage(msg) })

    companion object Navigator {
        // Puts the params under "image_bean", the same key initDatas reads back with
        // getSerializableExtra.
        fun launch(context: Context, orderParams: MenuOrderParams) {
            val intent = Intent(context, PhotoPayMenuActivity::class.java)
            intent.putExtra("image_bean", orderParams)
            context.startActivity(intent)
        }
    }


    override fun getViewBinding(): PhotoPayMenuBinding {
        return PhotoPayMenuBinding.inflate(layoutInflater)
    }

    override fun finish() {
        // Marks the screen as paying, so a checker run still pending after finishing does not show
        // the tip.
        isPaying = true;
        super.finish()
    }


    override fun initDatas() {
        registerEventBus(this)
        // If the extra is absent, this non-null cast throws, so menuOrderParams is non-null once
        // this line passes.
        this.menuOrderParams = intent.getSerializableExtra("image_bean") as MenuOrderParams
        setupViews()
        // Both adapters must exist before fetchMenuData, because bindMenuData only notifies
        // adapters that are already attached.
        setupMenuList()
        setupPayTypeList()
        fetchMenuData()
    }

    private fun setupMenuList() {
        val layoutManager = LinearLayoutManager(this)
        binding.mPayMenuList.layoutManager = layoutManager
        payMenuAdapter = PayMenuAdapter(optionMenus)
        binding.mPayMenuList.adapter = payMenuAdapter
        // Keeps a single selection by clearing every isClick flag before setting the tapped row.
        // notifyDataSetChanged also fires the observer below, which re-reads the same item.
        payMenuAdapter?.setOnItemClickListener { adapter, view, position ->
            val optionMenu = optionMenus[position]
            for (menu in optionMenus) {
                menu.isClick = false
            }
            optionMenu.isClick = true
            adapter.notifyDataSetChanged()
            price = optionMenu.price
            binding.mPayPrice.text = "￥$price"
            selectedMenu = optionMenu
        }
        // a colour tap in another package's row ticks that package (PayMenuAdapter): price and order follow it
        payMenuAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Takes the first flagged package. If none is flagged, the elvis return runs
                // before the assignment, so selectedMenu and price keep their earlier values.
                selectedMenu = optionMenus.firstOrNull { it.isClick } ?: return
                price = selectedMenu!!.price
                binding.mPayPrice.text = "￥$price"
            }
        })
    }

    private fun setupPayTypeList() {
        val layoutManager = LinearLayoutManager(this)
        binding.mPayTypeList.layoutManager = layoutManager
        payTypeAdapter = PayTypeAdapter(payWays)
        binding.mPayTypeList.adapter = payTypeAdapter
        // Same single-selection scheme as the package list, driven by isClicked. Only payType
        // changes here; the price does not.
        payTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            val payWay = payWays[position]
            for (way in payWays) {
                way.isClicked = false
            }
            payWay.isClicked = true
            adapter.notifyDataSetChanged()
            payType = payWay.pay_type
        }
    }

    private fun setupViews() {
        binding.mPayTopBar.topTitle.text = "提交订单"
        binding.mPayTopBar.container.setBackgroundColor(Color.WHITE)
        binding.mPayTopBar.backView.visibility = View.VISIBLE
        binding.mPayTopBar.backView.setOnClickListener(this)
        binding.mPaySure.setOnClickListener(this)
    }

    private fun fetchMenuData() {
        if (menuOrderParams == null) return
        val map = HashMap<String, String>()
        val userId = AppSettings.getInstance().userId
        map["member_id"] = userId
        map["color_id"] = menuOrderParams!!.color_id
        map["back_color"] = menuOrderParams!!.back_color
        map["back_mode"] = menuOrderParams!!.back_mode
        // Sent with the same value in both the menu request and the order request.
        map["target"] = "a_kpzjz"
        map["current_version"] = AppVersionInfo.currentVersion()
        val apkChannel = AppSettings.getInstance().getChannel(this)
        map["channel"] = apkChannel
        binding.mPayLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_LOADING_VIEW)
        // The first lambda handles a failed load. The second receives data that may be null, and a
        // null result also shows the no-data view. On success the whole loading layout is hidden.
        viewModel.loadMenuOrder(map, {
            binding.mPayLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
            binding.mPayLoadingLayout.setNoDataToast("很抱歉，没有相关数据")
        }, {
            if (null != it) {
                bindMenuData(it)
                binding.mPayLoadingLayout.visibility  = View.GONE
            } else {
                binding.mPayLoadingLayout.setLayoutStatus(LoadStatusLayout.SHOW_NO_DATA_VIEW)
                binding.mPayLoadingLayout.setNoDataToast("很抱歉，没有相关数据")
            }
        })
    }

    /**
     * Refills the lists in place, because the adapters hold these same list objects. The pay ways
     * are also stored in AppSettings.
     */
    private fun bindMenuData(data: MenuOrderData) {
        optionMenus.clear()
        optionMenus.addAll(data.optionMenu)
        // With an empty menu, price and selectedMenu are left as they were, so submitOrder returns
        // early while selectedMenu is null.
        if (optionMenus.isNotEmpty()) {
            val optionMenu = optionMenus[0]
            optionMenu.isClick = true
            price = optionMenu.price
            binding.mPayPrice.text = "￥$price"
            selectedMenu = optionMenu
        }
        // This notify also runs the observer's onChanged, which lands on the first package just
        // flagged above.
        payMenuAdapter?.notifyDataSetChanged()
        payWays.clear()
        payWays.addAll(data.payWay)
        AppSettings.getInstance().payWays=data.payWay
        if (payWays.isNotEmpty()) {
            val payWay = payWays[0]
            payWay.isClicked = true
            payType = payWay.pay_type
        }
        payTypeAdapter?.notifyDataSetChanged()
        binding.mPayTip.text=data.tip
    }

    override fun onClick(view: View) {
        // When AntiShake.check reports a repeat for this view id, the click is dropped.
        if (AntiShake.check(view.id)) return
        if (view.id == R.id.mPaySure) {
            isPaying = true
            submitOrder()
        } else if (view.id == R.id.mBackView) {
            finish()
        }
    }


    /**
     * Builds colorIds as a comma-separated list with a trailing comma. For product "2" with
     * selected colours 3, 5 and 7, this gives "3,5,7," and a count of 3. For any other product,
     * every colour is sent whether or not it is selected.
     */
    private fun submitOrder() {
        if (menuOrderParams == null) return
        val menu = selectedMenu ?: return
        val productId = menu.product_id
        val optionMenus = menu.color
        var colorIds = ""
        var selectColorSize = 0;
        if (menu.product_id == "2") {
            for (color in optionMenus) {
                if (color.selected) {
                    colorIds += color.color_id + ","
                    selectColorSize++
                }
            }
        }else {
            for (color in optionMenus) {
                colorIds += color.color_id + ","
            }
        }
        // Product "2" needs at least three selected colours. With only two, the hint dialog
        // appears and no request is sent.
        if (menu.product_id== "2" && (colorIds.isEmpty() || selectColorSize < 3)) {
            showColorHint()
            return
        }
        val map = HashMap<String, String>()
        val userId = AppSettings.getInstance().userId
        map["member_id"] = userId
        map["pay_type"] = payType
        map["pm_id"] = menuOrderParams!!.pm_id
        map["mt_generate_id"] = menuOrderParams!!.mt_generate_id
        map["product_id"] = productId
        map["color_ids"] = colorIds
        map["target"] = "a_kpzjz"
        map["current_version"] = AppVersionInfo.currentVersion()
        val apkChannel = AppSettings.getInstance().getChannel(this)
        map["channel"] = apkChannel
        // The dialog is dismissed in both the failure callback and the success callback.
        showCustomDialog("支付中...")
        viewModel.loadOrder(map, {
           ToastUtil.s(getString(R.string.toast_order_load_fail))
           dismissDialog()
        }, {
            handleOrder(it)
            dismissDialog()
        })
    }

    private fun handleOrder(data: OrderData) {
        // orderNo is stored before payment starts, so every result path can open the detail screen
        // for this order. For a payType other than "1" or "2", no payment is started.
        orderNo=data.order_id
        if (payType == "1") {
            AppSettings.getInstance().setVipVisible(true)
            PayUtil.weChatPay(this, data)
        } else if (payType == "2") {
            // Passing the handler means the Alipay outcome returns to handleMessage as message 1.
            PayUtil.aliPay(this, data.getAlipay(), handler);
        }
    }

    private fun showColorHint() {
        ToastDialog.ToastDialogBuilder(this).setTitle("温馨提示").setContent("该套餐包含三种底色选择！").setConfirmText("确定").build().show()
    }

    /**
     * Waits 1500 ms on the handler before navigating. onDestroy removes this post if the activity
     * is destroyed first.
     */
    private fun paySuccess() {
        showCustomDialog("正在处理...")
        isPaying = false
        ToastUtil.s(getString(R.string.toast_coin_pay_suc))
        payState = 0
        handler.postDelayed({
            openDetailAndClose()
        }, 1500)
    }

    private fun openDetailAndClose() {
        PhotoPayDetailActivity.start(this, orderNo,2)
        // Posts event 36 after starting the detail screen and before this activity finishes.
        EventBus.getDefault().post(EventMessage(36))
        dismissDialog()
        finish()
    }

    /**
     * Unlike paySuccess, this navigates immediately, with no delay.
     */
    private fun cancelPay() {
        showCustomDialog("正在处理...")
        isPaying = false
        ToastUtil.s(getString(R.string.toast_coin_pay_cancel))
        openDetailAndClose()
    }

    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 支付宝支付结果
            1 -> {
                val payResult = msg.obj as Map<String, String>
                val resultInfo = PayResult(payResult)
                LogUtil.e("resultInfo===" + resultInfo.result)
                val resultStatus = resultInfo.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                    paySuccess()
                } else if (TextUtils.equals(resultStatus, "6001")) {//用户取消
                    cancelPay()
                } else {
                    isPaying = false
                    ToastUtil.s(getString(R.string.toast_coin_pay_fail))
                    cancelPay();
                }
            }
            // 支付宝授权结果
            2 -> {
                // An authorization result only shows a toast. It neither navigates nor finishes.
                isPaying = false
                val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                val resultStatus = authResult.getResultStatus()
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                        authResult.getResultCode(), "200"
                    )
                ) {
                    ToastUtil.s(
                        ("授权成功\n" + String.format(
                            "authCode:%s", authResult.getAuthCode()
                        ))
                    )
                } else {
                    // 其他状态值则为授权失败
                    ToastUtil.s(
                        ("授权失败" + String.format(
                            "authCode:%s", authResult.getAuthCode()
                        ))
                    )
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        // Drops any pending delayed navigation from paySuccess and any queued backgroundChecker
        // run.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Delivered on the main thread. Event 7 cancels, event 8 succeeds, and all other types are
        // ignored.
        when (event.eventType) {
            7 -> {
                cancelPay()
            }
            8 -> {
                paySuccess()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Defaults to -1 when the extra is absent. Only 0 counts as success; every other value,
        // including a missing extra, goes to cancelPay.
        val payResult = intent.getIntExtra("wx_pay_result", -1)
        LogUtil.e("微信支付结果==" + payResult)
        if (payResult == 0) {
            paySuccess()
        } else {
            cancelPay()
        }
    }


    // 每 500ms 检查一次应用进程状态，满足条件后显示后台提示
    private val backgroundChecker = object : Runnable {
        // Looks for this app's process and sets isActive from the foreground check and the
        // top-activity comparison. If isActive is true, it shows the tip (unless paying) and stops
        // polling. Otherwise it reposts itself every 500 ms until onResume removes it.
        override fun run() {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = activityManager.runningAppProcesses
            for (process in processes) {
                if (process.processName == packageName) {
                    isActive = !MyApplication.isAppForeground() || this@PhotoPayMenuActivity.javaClass.name != AppManager.getTopActivity(this@PhotoPayMenuActivity)
                }
            }
            if (isActive) {
                if (!isPaying) {
                    if (binding.mPayJackTips != null) {
                        binding.mPayJackTips.visibility = View.VISIBLE
                    }
                    ToastUtil.s("录音大师已进入后台！")
                }
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Starts polling 500 ms after the screen is paused.
        handler.postDelayed(backgroundChecker, 500)
    }

    override fun onResume() {
        // Hides any tip shown while away, resets isActive and stops the polling that onPause
        // started.
        binding.mPayJackTips.visibility=View.GONE
        super.onResume()
        isActive = true
        handler.removeCallbacks(backgroundChecker)
    }


}

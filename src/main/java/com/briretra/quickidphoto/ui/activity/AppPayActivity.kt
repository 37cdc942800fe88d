/*
 * Runs a payment screen that either confirms payment of an existing order or lets the user pick a
 * recharge package. It asks OrderStatViewModel for an order and hands the returned OrderData to
 * PayUtil for WeChat or Alipay. The chosen pay type goes from a popup to requestOrder or
 * requestCoinOrder and then to startPay, which stores the order id later sent with the success
 * event. Results arrive as an Alipay handler message, an EventBus event or a new intent carrying
 * wx_pay_result, and each route ends in onPaySucceeded or onPayFailed.
 */
package com.briretra.quickidphoto.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.binding.AppPayActivityBinding
import app.order.OrderStatViewModel
import app.popup.OrderNumberPopup
import app.popup.PayPopup
import app.privacydialog.PaySuccessDialog
import app.config.AppConfig.AppVersionInfo
import com.briretra.baseproject.base.activity.ViewBindingBaseActivity
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.order.CountOrderData
import com.briretra.baseproject.bean.order.OrderData
import com.briretra.baseproject.bean.pay.AuthResult
import com.briretra.baseproject.bean.pay.PayResult
import com.briretra.baseproject.utils.LogUtil
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.utils.PayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppPayActivity : ViewBindingBaseActivity<AppPayActivityBinding>() {

    private val viewModel: OrderStatViewModel by lazy {
        ViewModelProvider(this)[OrderStatViewModel::class.java]
    }

    /**
     * Main-looper handler passed to PayUtil.aliPay: a message with what 1 carries a map read as a
     * PayResult, and what 2 carries a map read as an AuthResult. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> { // 支付结果
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                LogUtil.e("resultInfo===" + payResult.result)
                val resultStatus = payResult.resultStatus
                // Status 9000 counts as success, and 6001 is reported as a user cancel. Any other
                // status, null included, is a plain failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    onPaySucceeded()
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    onPayFailed(true)
                } else {
                    onPayFailed(false)
                }
            }

            2 -> { // 授权结果
                val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                val resultStatus = authResult.resultStatus
                // Authorization succeeds only when the status is 9000 and the result code is 200.
                // A mismatch in either shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                        authResult.resultCode,
                        "200"
                    )
                ) {
                    val authMsg = String.format("authCode:%s",
                        authResult.authCode)
                    ToastUtil.s("授权成功\n" + authMsg)
                } else {
                    // 其他状态值则为授权失败
                    val authMsg = String.format("authCode:%s",
                        authResult.authCode)
                    ToastUtil.s("授权失败" + authMsg)
                }
            }
        }
        return@Handler false
    }

    override fun getViewBinding(): AppPayActivityBinding {
        return AppPayActivityBinding.inflate(layoutInflater)
    }

    private fun startPay(data: OrderData, pay_type:String){
        // Replaces the id read from the intent with the server's order id, so the success event
        // names the order actually paid.
        orderId = data.order_id
        // Only "1" and "2" launch a payment. For "1" the VIP flag in AppSettings is cleared before
        // WeChat starts.
        if (pay_type == "1") {
            AppSettings.getInstance().setVipVisible(false)
            PayUtil.weChatPay(this, data)
        } else if (pay_type == "2") {
            PayUtil.aliPay(this, data.alipay, handler)
        }
    }

    private var orderId: String = ""
    private var actType: Int = 1

    override fun initDatas() {
        registerEventBus(this)
        // The string template turns a missing extra into the text "null" rather than an empty
        // string.
        orderId = "${intent.getStringExtra(ORDER_ID)}"
        content = "${intent.getStringExtra(ACT_CON)}"
        // Without this extra the activity behaves as 1001, the existing-order confirmation.
        actType = intent.getIntExtra(ACT_TYPE, 1001)
        setupView()
    }

    private fun setupView(){
        // 1001：确认支付已有订单，其他：选择充值套餐
        if (actType == 1001) {
            handler.postDelayed({
                showPayConfirmDialog()
            }, 300)
        } else {
            loadFreeCount()
        }
        binding.container.setOnClickListener {
            // A background tap closes the screen unless a payment has succeeded, in which case the
            // success dialog decides when to finish.
            if (!paySucceeded) {
                finish()
            }
        }
    }

    private fun loadFreeCount() {
        showCustomDialog("数据加载中...")
        var params = HashMap<String, String>()
        val userId = AppSettings.getInstance().userId
        params["member_id"] = userId
        params["target"] = "a_kpzjz"
        params["current_version"] = AppVersionInfo.currentVersion()
        // The first callback toasts that free uses are exhausted and finishes. The second receives
        // the count data and opens the package popup.
        viewModel.loadCountOrder(params, {
            ToastUtil.s("您的免费使用次数已用完，请及时充值")
            dismissDialog()
            finish()
        }, {
            showPayTypeDialog(it)
            dismissDialog()
        })
    }

    private fun requestOrder(pay_type:String) {
        val params = HashMap<String, String>()
        val userId = AppSettings.getInstance().userId
        params["member_id"] = userId
        params["pay_type"] = pay_type
        params["order_id"] = orderId
        params["target"] = "a_kpzjz"
        params["current_version"] = AppVersionInfo.currentVersion()
        val channel = AppSettings.getInstance().getChannel(this)
        params["channel"] = channel
        showCustomDialog("支付中...")
        // On failure the toast is followed by onPayFailed(false), which posts event 40 and
        // finishes. On success the OrderData goes to startPay with the same pay type.
        viewModel.loadOrder(params, {
            ToastUtil.s(getString(R.string.toast_order_load_fail))
            dismissDialog()
            onPayFailed(false)
        }, {
            startPay(it, pay_type)
            dismissDialog()
        })
    }

    /**
     * Works like requestOrder, but sends the chosen package key instead of an order id and calls
     * loadOrderList.
     */
    private fun requestCoinOrder(key:String, pay_type:String) {
        val params = HashMap<String, String>()
        val userId = AppSettings.getInstance().userId
        params["member_id"] = userId
        params["key"] = key
        params["pay_type"] = pay_type
        params["target"] = "a_kpzjz"
        params["current_version"] = AppVersionInfo.currentVersion()
        val channel = AppSettings.getInstance().getChannel(this)
        params["channel"] = channel
        showCustomDialog("支付中...")
        viewModel.loadOrderList(params, {
            ToastUtil.s(getString(R.string.toast_order_load_fail))
            dismissDialog()
            onPayFailed(false)
        }, {
            startPay(it, pay_type)
            dismissDialog()
        })
    }

    private var payTypePopup:OrderNumberPopup? = null

    private var payConfirmPopup:PayPopup? = null

    /**
     * Set only by onPaySucceeded in mode 1002. The background click and the package popup's
     * dismiss listener read it to keep the activity open for the success dialog.
     */
    private var paySucceeded:Boolean = false
    // 显示充值选择弹窗
    private fun showPayTypeDialog(data: CountOrderData?){
        payTypePopup = OrderNumberPopup.Builder(this).setOrderData(data).build()
        payTypePopup?.showBottom(binding.container)
        payTypePopup?.setListener( object : OrderNumberPopup.OrderConfirmListener{
            override fun onConfirm(key: String, payType: String, payName:String) {
                // Keeps the package name so the success dialog can show it.
                this@AppPayActivity.payName = payName
                requestCoinOrder(key, payType)
            }
        } )
        payTypePopup?.setOnDismissListener {
            if (!paySucceeded) {
                finish()
            }
        }
    }

    private var content:String = ""

    private fun showPayConfirmDialog(){
        payConfirmPopup = PayPopup.PayPopupBuilder(this)
            .title("确认支付")
            .price(content)
            .colorMode(1)
            .build()
        payConfirmPopup?.showBottom(binding.container)
        payConfirmPopup?.setPayListener( object : PayPopup.PayListener{
            override fun onPaySelected(payWay: String) {
                requestOrder(payWay)
            }
        } )
        // Dismissing this popup always finishes the activity, including when onPaySucceeded
        // dismisses it.
        payConfirmPopup?.setOnDismissListener {
            finish()
        }
    }
    private var payName:String = ""
    private fun showSuccessDialog(){
        val paySucDialog = PaySuccessDialog.PaySuccessDialogBuilder(this)
            .text(payName).build()
        paySucDialog.show()
        paySucDialog.setListener( object : PaySuccessDialog.OnDismissListener{
            override fun onDismiss() {
                finish()
            }
        } )
    }

    /**
     * isUserCancel only chooses the toast. Both cases post EventMessage(40) and finish.
     */
    private fun onPayFailed(isUserCancel:Boolean) {
        if(isUserCancel){
            ToastUtil.s(getString(R.string.toast_coin_pay_cancel))
        } else {
            ToastUtil.s(getString(R.string.toast_coin_pay_fail))
        }
        EventBus.getDefault().post(EventMessage(40))
        finish()
    }

    private fun onPaySucceeded(){
        ToastUtil.s(getString(R.string.toast_coin_pay_suc))
        // Event 37 carries orderId, which startPay has set to the paid order's id.
        val msg = EventMessage(37)
        msg.orderId = orderId
        EventBus.getDefault().post(msg)
        // In 1002 the flag must be set before the package popup is dismissed, or its dismiss
        // listener would finish before the success dialog appears. The dialog's own dismiss then
        // finishes the activity.
        if(actType == 1002){
            paySucceeded = true
            payTypePopup?.dismiss()
            showSuccessDialog()
        } else {
            payConfirmPopup?.dismiss()
            finish()
        }
    }

    override fun onDestroy() {
        // Pairs with registerEventBus in initDatas, so no events reach the activity after it is
        // destroyed.
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread: 7 is handled as a user cancel, 8 as success, and other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.eventType) {
            7 -> {
                onPayFailed(true)
            }
            8 -> {
                onPaySucceeded()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val wxPayResult = intent.getIntExtra("wx_pay_result", -1)
        LogUtil.e("微信支付结果=="+wxPayResult)
        // Only a wx_pay_result of 0 counts as success. A missing extra reads as -1 and is treated
        // as a failure.
        if (wxPayResult == 0) {
            onPaySucceeded()
        } else {
            onPayFailed(false)
        }
    }

    companion object {
        private const val ORDER_ID = "order_id"
        private const val ACT_CON = "act_content"
        private const val ACT_TYPE = "act_type"

        /**
         * Opens package selection unless type is 1001. No order id or price is passed.
         */
        fun startWithType(context: Context, type: Int) {
            val intent = Intent(context, AppPayActivity::class.java)
            intent.putExtra(ACT_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * Passes an existing order id and the price text shown in the confirmation popup.
         */
        fun startWithOrder(context: Context, orderId: String, price:String, type: Int) {
            val intent = Intent(context, AppPayActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(ACT_CON, price)
            intent.putExtra(ACT_TYPE, type)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the signed-in member's orders in a list and lets the user delete an order, email its photo
 * links, open the photo popup or pay, or view order details. The view model does the loading and
 * deleting, while the fragment owns the shared orders list that the adapter draws from. Loading
 * happens once in initView, after setupRecyclerView has bound the adapter to that list. Every
 * later change edits the list in place and then notifies the adapter. markOrderPaid lets outside
 * code change an order's state without reloading.
 */
package com.briretra.quickidphoto.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.briretra.baseproject.base.fragment.ViewBindingBaseFragment
import com.briretra.baseproject.bean.EventMessage
import com.briretra.baseproject.bean.order.OrderListItem
import com.briretra.baseproject.utils.ToastUtil
import com.briretra.baseproject.widgets.dialog.AskDialog
import com.briretra.quickidphoto.AppSettings
import com.briretra.quickidphoto.R
import com.briretra.quickidphoto.ui.activity.PhotoPayDetailActivity
import com.briretra.quickidphoto.ui.adapter.OrderAdapter
import com.briretra.quickidphoto.utils.EmailUtil
import app.order.OrderDetailViewModel
import app.popup.EmailPopup
import app.popup.SaveImagePopup
import app.binding.OrderListFragmentBinding
import org.greenrobot.eventbus.EventBus
import app.config.AppConfig

class OrderListFragment : ViewBindingBaseFragment<OrderListFragmentBinding>() {

    companion object {
        /**
         * Passes the type through the arguments Bundle so that it is restored with the fragment;
         * onCreate reads it back under the same "fragment_type" key.
         */
        fun newInstance(fragmentType: Int): OrderListFragment {
            return OrderListFragment().apply {
                arguments = Bundle().apply {
                    putInt("fragment_type", fragmentType)
                }
            }
        }
    }

    /**
     * Holds the popup most recently shown; showPhotoDetailPopup replaces it on each call.
     */
    private var photoDetailPopWindow: SaveImagePopup? = null


    /**
     * Created on first use and scoped to this fragment, so every load and delete goes through the
     * same view model instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[OrderDetailViewModel::class.java]
    }

    private var adapter: OrderAdapter? = null
    /**
     * The adapter gets this exact list, so it must be changed in place and never reassigned, or
     * the adapter would keep drawing the old list.
     */
    private val orders = mutableListOf<OrderListItem>()
    private var fragmentType: Int = 0

    override fun doBusiness(mContext: Context) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the type stays 0.
        arguments?.let {
            fragmentType = it.getInt("fragment_type")
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): OrderListFragmentBinding {
        return OrderListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The adapter must be set before loadOrders, because the success callback notifies it.
     */
    override fun initView(view: View) {
        setupRecyclerView()
        loadOrders()
    }

    private fun setupRecyclerView() {
        binding.mOrderList.layoutManager = LinearLayoutManager(mContext)
        adapter = OrderAdapter(orders)
        binding.mOrderList.adapter = adapter

        // 设置item点击事件
        adapter?.setOnItemChildClickListener { _, view, position ->
            val orderItem = orders[position]
            // The click position indexes orders directly, which works because the adapter shows
            // the same list.
            when (view.id) {
                R.id.mItemDelTv,
                R.id.mItemDelView -> showDeleteConfirm(orderItem)

                R.id.mItemSendEmail -> showEmailDialog(orderItem)

                R.id.mItemPay -> {
                    // Status "2" is the value markOrderPaid sets along with the paid label, so
                    // those orders open the photo popup instead of payment.
                    if (orderItem.status == "2") {
                        showPhotoDetailPopup(orderItem)
                    } else {
                        // 支付订单
                        PhotoPayDetailActivity.startPayed(
                            mContext!!,
                            orderItem.order_id,
                            1,
                            true
                        )
                    }
                }
                R.id.mOrderItemLayout -> {
                    // 查看订单详情
                    PhotoPayDetailActivity.start(
                        mContext!!,
                        orderItem.order_id,
                        1
                    )
                }
            }
        }
    }

    private fun loadOrders() {
        val params = HashMap<String, String>().apply {
            put("member_id", AppSettings.getInstance().userId)
            put("target", "a_kpzjz")
            put("current_version", AppConfig.AppVersionInfo.currentVersion())
        }

        // Puts the loading layout into status 3 while the request runs; both failure and an empty
        // result later switch it to status 1 with a no-data message.
        binding.mOrderLoadingLayout.setLayoutStatus(3)

        viewModel.loadOrderList(
            params = params,
            onFail = {
                binding.mOrderLoadingLayout.setLayoutStatus(1)
                binding.mOrderLoadingLayout.setNoDataToast("没有找到订单数据")
            },
            onSuccess = { orderList ->
                if (orderList.list.isNotEmpty()) {
                    // A non-empty result hides the loading layout and replaces whatever orders
                    // already holds, e.g. from before the view was recreated.
                    binding.mOrderLoadingLayout.visibility = View.GONE
                    orders.clear()
                    orders.addAll(orderList.list)
                    adapter?.notifyDataSetChanged()
                } else {
                    binding.mOrderLoadingLayout.setLayoutStatus(1)
                    binding.mOrderLoadingLayout.setNoDataToast("没有找到订单数据")
                }
            }
        )
    }

    private fun showDeleteConfirm(orderItem: OrderListItem) {
        // Needs the fragment's context to be an Activity to build the dialog.
        val deleteConfirmDialog = AskDialog.Builder(mContext as Activity)
            .setTitle("温馨提示")
            .setContent("您确定要删除选中的照片吗？")
            .setLeftText("取消")
            .setRightText("确定")
            .build()
        deleteConfirmDialog.show()
        // The listener is attached after show(); confirming is the only path that starts a delete.
        deleteConfirmDialog.setOnClickAskDialogListener(object :
            AskDialog.OnClickAskDialogListener {
            override fun onClickSure() {
                deletePhoto(orderItem)
            }

            override fun onClickCancel() {}
        })
    }

    /**
     * The list and adapter change only after the server reports success, so a failed delete leaves
     * the displayed orders as they were.
     */
    private fun deletePhoto(orderItem: OrderListItem) {
        val params = HashMap<String, String>().apply {
            put("member_id", AppSettings.getInstance().userId)
            put("order_id", orderItem.order_id)
            put("target", "a_kpzjz")
            put("current_version", AppConfig.AppVersionInfo.currentVersion())
        }

        showCustomDialog("照片删除中...")

        viewModel.deleteOrder(
            params = params,
            onFail = {
                dismissDialog()
                ToastUtil.s("照片删除失败")
            },
            onSuccess = {
                dismissDialog()
                // 从列表中删除图片
                orders.remove(orderItem)
                adapter?.notifyDataSetChanged()
                // 判断列表是否为空
                if (orders.isEmpty()) {
                    // Removing the last order shows the same empty state as a load that returned
                    // nothing.
                    binding.mOrderLoadingLayout.setLayoutStatus(1)
                    binding.mOrderLoadingLayout.setNoDataToast("没有找到订单数据")
                }
                ToastUtil.s("照片删除成功")
                // 发送删除成功的消息
                val deleteMessage = EventMessage(38).apply {
                    // Posts the deleted order's id on the default EventBus so that other
                    // subscribers can react to the removal.
                    orderId = orderItem.order_id
                }
                EventBus.getDefault().post(deleteMessage)
            }
        )
    }

    private fun showEmailDialog(orderItem: OrderListItem) {
        val emailDialog = EmailPopup.EmailPopupBuilder(activity!!)
            .title("发送照片至邮箱")
            .mode(1)
            .build()
        emailDialog.showBottom(binding.mOrderListAll)

        emailDialog.setListener(object : EmailPopup.EmailListener {
            override fun onEmailSubmitted(email: String) {
                // 获取订单中的所有照片
                val photos = orderItem.photo_detail
                // Adds two links per photo, standard first and then typeset, so an order with 3
                // photo_detail entries sends 6 links in that order.
                val allPhotos = mutableListOf<String>().apply {
                    photos.forEach { photo ->
                        add(photo.sd_photo)
                        add(photo.typesetting_photo)
                    }
                }

                // The entered email address and the link list are handed to EmailUtil together
                // with a fixed subject.
                EmailUtil.sendImageLinksByEmail(
                    mContext!!,
                    email,
                    "快拍证件照大师-照片导出",
                    allPhotos
                )

                // 关闭邮箱输入弹窗
                emailDialog.dismiss()
            }
        })
    }


    private fun showPhotoDetailPopup(orderItem: OrderListItem) {
        // An order without photos opens nothing.
        if (orderItem.photo_detail.isEmpty()) {
            return
        }

        // 每次按当前订单的照片重新创建弹窗
        photoDetailPopWindow = SaveImagePopup.Builder(activity!!)
            .setPhotos( orderItem.photo_detail)
            .build()
        // Shown from the bottom, anchored to the same root view as the email popup.
        photoDetailPopWindow?.showBottom(binding.mOrderListAll)
    }

    /**
     * Changes the matching order object in place instead of reloading, so only that row is
     * redrawn.
     */
    fun markOrderPaid(orderId: String) {
        var changedIndex = -1
        // Every order with a matching id is updated. For orders [A, B, C] with B matching,
        // changedIndex becomes 1 and row 1 is notified; if several matched, only the last one's
        // row is notified.
        orders.forEachIndexed { index, order ->
            if (order.order_id == orderId) {
                order.status = "2"
                order.statusTxt = "已支付"
                changedIndex = index
            }
        }
        // An id that is not in the list changes nothing and sends no notification.
        if (changedIndex != -1) {
            adapter?.notifyItemChanged(changedIndex)
        }
    }
}

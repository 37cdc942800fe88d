package app.order

import app.upload.OrderDetailRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.order.OrderDetail
import com.briretra.baseproject.bean.order.OrderListRootBean
import com.briretra.baseproject.bean.order.OrderPayStatus

/**
 * The loaders pass the map to the repository unchanged. Failure text reaches the failure callback as
 * given.
 */
class OrderDetailViewModel : BaseViewModel() {
    val repository = OrderDetailRepository()

    /**
     * onSuccess takes Any, so callers get the repository result without a specific type and must narrow
     * it themselves.
     */
    fun deleteOrder(
        params: Map<String, *>,
        onFail: (String) -> Unit,
        onSuccess: (Any) -> Unit
    ) {
        launchFlow(
            block = { repository.deleteOrder(params) },
            // passed through as is, without a null check
            resp = { onSuccess(it) },
            error = { toast -> onFail(toast) }
        )
    }

    fun loadOrderDetail(
        params: Map<String, *>,
        onFailure: (String) -> Unit,
        onSuccess: (OrderDetail) -> Unit
    ) {
        // A null success result becomes an error with a fixed message, here and in the loaders
        // below, so their success callbacks never see null.
        launchFlow(
            block = { repository.orderDetail(params) },
            resp = {
                if (it == null) onFailure("数据请求失败")
                else onSuccess(it)
            },
            error = { toast -> onFailure(toast) }
        )
    }


    fun loadOrderList(
        params: Map<String, *>,
        onFail: (String) -> Unit,
        onSuccess: (OrderListRootBean) -> Unit
    ) {
        launchFlow(
            block = { repository.orderList(params) },
            resp = {
                if (it == null) onFail("数据请求失败")
                else onSuccess(it)
            },
            error = { toast -> onFail(toast) }
        )
    }


    fun loadPayStatus(
        params: Map<String, *>,
        onFailure: (String) -> Unit,
        onSuccess: (OrderPayStatus) -> Unit
    ) {
        launchFlow(
            block = { repository.payStatus(params) },
            resp = {
                if (it == null) onFailure("数据请求失败")
                else onSuccess(it)
            },
            error = { toast -> onFailure(toast) }
        )
    }
}

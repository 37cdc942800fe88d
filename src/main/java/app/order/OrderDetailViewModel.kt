package app.order

import app.upload.OrderDetailRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.order.OrderDetail
import com.briretra.baseproject.bean.order.OrderListRootBean
import com.briretra.baseproject.bean.order.OrderPayStatus

/**
 * The loaders pass the map to the repository unchanged. Failure text from onFail reaches error as
 * given.
 */
class OrderDetailViewModel : BaseViewModel() {
    val repository = OrderDetailRepository()

    /**
     * resp takes Any, so callers get the repository result without a specific type and must narrow
     * it themselves.
     */
    fun loadData(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (Any) -> Unit
    ) {
        launchFlow(
            flow = { repository.data(map) },
            // passed through as is, without a null check
            onSuccess = { resp(it) },
            onFail = { toast -> error(toast) }
        )
    }

    fun loadOrderDetail(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (OrderDetail) -> Unit
    ) {
        // A null success result becomes an error with a fixed message, here and in the loaders
        // below, so their resp callbacks never see null.
        launchFlow(
            flow = { repository.orderDetail(map) },
            onSuccess = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            onFail = { toast -> error(toast) }
        )
    }


    fun loadOrderList(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (OrderListRootBean) -> Unit
    ) {
        launchFlow(
            flow = { repository.orderList(map) },
            onSuccess = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            onFail = { toast -> error(toast) }
        )
    }


    fun loadPayStatus(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (OrderPayStatus) -> Unit
    ) {
        launchFlow(
            flow = { repository.payStatus(map) },
            onSuccess = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            onFail = { toast -> error(toast) }
        )
    }
}

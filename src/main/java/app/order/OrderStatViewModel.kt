package app.order

import app.upload.OrderStatRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.order.CountOrderData
import com.briretra.baseproject.bean.order.MenuOrderData
import com.briretra.baseproject.bean.order.OrderData

/**
 * Each loader passes the map to the repository unchanged and reports through its two callbacks.
 * The failure text from onFail reaches error as given.
 */
class OrderStatViewModel : BaseViewModel() {
    val repository = OrderStatRepository()

    fun loadCountOrder(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (CountOrderData) -> Unit
    ) {
        // A null success result goes to error with a fixed message, so resp never receives null.
        // The same rule holds in every loader below.
        launchFlow(
            flow = { repository.countOrder(map) },
            onSuccess = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            onFail = { toast -> error(toast) }
        )
    }

    fun loadMenuOrder(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (MenuOrderData) -> Unit
    ) {
        launchFlow(
            flow = { repository.menuOrder(map) },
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
        resp: (OrderData) -> Unit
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

    fun loadOrder(
        map: HashMap<String, Any>,
        error: (String) -> Unit,
        resp: (OrderData) -> Unit
    ) {
        launchFlow(
            flow = { repository.order(map) },
            onSuccess = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            onFail = { toast -> error(toast) }
        )
    }
}

/*
 * Exposes four order-statistics loaders, each wrapping one repository call in launchFlow from
 * BaseViewModel. Each loader checks the repository result for null before calling its typed resp
 * callback, and routes a null result to error with a fixed message instead. All four share the
 * single repository instance held by this view model.
 */
package app.order

import app.upload.OrderStatRepository
import com.briretra.baseproject.base.mvvm.BaseViewModel
import com.briretra.baseproject.bean.order.CountOrderData
import com.briretra.baseproject.bean.order.MenuOrderData
import com.briretra.baseproject.bean.order.OrderData

/**
 * Each loader passes the map to the repository unchanged and reports through its two callbacks.
 * The failure text reaches error as given.
 */
class OrderStatViewModel : BaseViewModel() {
    val repository = OrderStatRepository()

    fun loadCountOrder(
        map: Map<String, *>,
        error: (String) -> Unit,
        resp: (CountOrderData) -> Unit
    ) {
        // Inside these lambdas, error and resp name this method's parameters, not launchFlow's
        // named arguments, so error = { toast -> error(toast) } forwards launchFlow's failure text
        // to the caller's callback.
        launchFlow(
            block = { repository.countOrder(map) },
            resp = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            error = { toast -> error(toast) }
        )
    }

    fun loadMenuOrder(
        map: Map<String, *>,
        error: (String) -> Unit,
        resp: (MenuOrderData) -> Unit
    ) {
        launchFlow(
            block = { repository.menuOrder(map) },
            resp = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            error = { toast -> error(toast) }
        )
    }

    fun loadOrderList(
        map: Map<String, *>,
        error: (String) -> Unit,
        resp: (OrderData) -> Unit
    ) {
        launchFlow(
            block = { repository.orderList(map) },
            resp = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            error = { toast -> error(toast) }
        )
    }

    /**
     * Like loadOrderList, this delivers OrderData, but it calls a different repository method.
     */
    fun loadOrder(
        map: Map<String, *>,
        error: (String) -> Unit,
        resp: (OrderData) -> Unit
    ) {
        launchFlow(
            block = { repository.order(map) },
            resp = {
                if (it == null) error("数据请求失败")
                else resp(it)
            },
            error = { toast -> error(toast) }
        )
    }
}

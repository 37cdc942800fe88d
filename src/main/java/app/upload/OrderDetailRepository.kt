/*
 * Each suspend function forwards its parameter map unchanged to one call on
 * ApiManager.getApiServiceKt() and returns its result. No state is kept between calls.
 */
package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Orders of the member: detail, list, payment status and deletion (Photo_Order).
 */
class OrderDetailRepository : BaseMvvmModel() {
    suspend fun orderDetail(map: Map<String, *>) = ApiManager.getApiServiceKt().loadOrderDetail(map)

    suspend fun orderList(map: Map<String, *>) = ApiManager.getApiServiceKt().loadOrderList(map)

    suspend fun payStatus(map: Map<String, *>) = ApiManager.getApiServiceKt().queryOrderStatus(map)

    suspend fun deleteOrder(map: Map<String, *>) = ApiManager.getApiServiceKt().deleteOrder(map)
}

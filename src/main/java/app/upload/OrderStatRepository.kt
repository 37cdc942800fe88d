package app.upload

import com.briretra.baseproject.base.mvvm.BaseMvvmModel
import com.briretra.baseproject.network.retrofit.ApiManager

/**
 * Ordering: packages of a photo, credit packages, and the orders to pay for them.
 */
class OrderStatRepository : BaseMvvmModel() {
    suspend fun menuOrder(map: Map<String, *>) = ApiManager.getApiServiceKt().loadOrderInfo(map)

    suspend fun countOrder(map: Map<String, *>) = ApiManager.getApiServiceKt().loadCountOrderInfo(map)

    suspend fun order(map: Map<String, *>) = ApiManager.getApiServiceKt().payMenuOrder(map)

    suspend fun orderList(map: Map<String, *>) = ApiManager.getApiServiceKt().payCountOrder(map)
}

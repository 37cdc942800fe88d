package app.presenter

import android.content.Context
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.bean.order.OrderRootBean
import com.briretra.baseproject.bean.user.User
import com.briretra.baseproject.bean.vip.VipRootBean
import com.briretra.baseproject.network.exp.ExceptionEngine
import com.briretra.baseproject.network.exp.HttpResponseFunc
import com.briretra.baseproject.network.retrofit.ApiManager
import mvp.MvpPresenter
import mvp.MvpView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

/**
 * The VIP screen's requests: the packages (vip/getVipRechargeInfo), the refreshed user and the
 * VIP order (Vip/payment). Answers reach the view on the main thread; a failed request hides the
 * loading dialog and shows the error.
 */
class VipRechargePresenter(private val context: Context) : MvpPresenter() {

    override fun loadVipData(map: HashMap<*, *>) {
        request(ApiManager.getApiService().loadVipRuleInfo(params(map))) {
            view?.hideLoadingDialog()
            view?.handleVipData(it as VipRootBean)
        }
    }

    /** A false result hands null to the view, like a failed request. */
    override fun refreshUserInfo(map: HashMap<*, *>) {
        request(ApiManager.getApiService().loadUserInfo(params(map))) {
            val response = it as BaseResponse<*>
            view?.handleUserInfo(if (response.isResult) response.data as User? else null)
        }
    }

    override fun createOrder(map: HashMap<*, *>) {
        request(ApiManager.getApiService().loadVipPayInfo(params(map))) {
            view?.hideLoadingDialog()
            view?.handleOrder(it as OrderRootBean)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun params(map: HashMap<*, *>) = map as Map<String, String>

    private fun request(observable: Observable<*>, onNext: (Any?) -> Unit) {
        var call = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(HttpResponseFunc())
        val transformer = view?.bindLifecycle()
        if (transformer != null) {
            @Suppress("UNCHECKED_CAST")
            call = call.compose(transformer as rx.Observable.Transformer<Any?, Any?>)
        }
        call.subscribe({ onNext(it) }, { e ->
            view?.hideLoadingDialog()
            view?.showToast(ExceptionEngine.handleException(e).message)
        })
    }
}

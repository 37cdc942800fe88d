/*
 * Drives the home screen by passing each request's parameter map to a HomeModel call, along with
 * the view's lifecycle binding and a listener. The listener unwraps the BaseResponse and sends the
 * outcome to HomeView callbacks. The view is read through safe casts each time a callback fires,
 * so a result that arrives after the view is gone is dropped without effect. The three
 * account-deletion requests show a loading dialog first, and both their success and error paths
 * hide it. The status query and the deletion share the listener built by deleteListener, which
 * differs only in whether a network error closes the screen.
 */
package app.presenter

import android.content.Context
import model.HomeModel
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.bean.BannerInfo
import com.briretra.baseproject.bean.Version
import com.briretra.baseproject.bean.ad.AdSorts
import com.briretra.baseproject.bean.ad.DiscoverData
import com.briretra.baseproject.interfaces.progress.ObserverResponseListener
import com.briretra.baseproject.network.exp.ExceptionHandle
import contract.HomeView
import java.util.HashMap

class HomePresenter(mContext: Context) : contract.HomeBasePresenter() {

    /**
     * Held only to pass into every model call.
     */
    private val context: Context
    /**
     * One model instance serves every request of this presenter.
     */
    private var model: HomeModel = HomeModel()

    init {
        context = mContext
    }

    override fun requestAdConfig(map: HashMap<*, *>) {
        // A false result flag and a network error both end in showPendingList(null), so the view
        // gets one signal for "nothing to show".
        model.getAdSorts(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    // The cast allows null, so a successful answer without data still reaches the
                    // view as null.
                    val data = responseData.data as List<AdSorts>?
                    (view as HomeView?)?.showPendingList(data)
                } else {
                    (view as HomeView?)?.showPendingList(null)
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.showPendingList(null)
            }

        })
    }

    override fun requestAppConfig(map: HashMap<*, *>) {
        // Only a successful result reaches the view; a false flag or a network error leaves the
        // screen as it was.
        model.getDiscover(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    val data = responseData.data as DiscoverData?
                    (view as HomeView?)?.showDiscoverData(data!!)
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }
        })
    }

    override fun requestBanners(map: HashMap<*, *>) {
        // The view gets either banners or an error text, never both.
        model.getBanners(context,map,(view as HomeView?)?.bindLifecycle(),object :ObserverResponseListener{
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    val data =  responseData.data as List<BannerInfo>?
                    if (data == null || data.isEmpty()) {
                        (view as HomeView?)?.showBannerError(responseData.msg)
                    } else {
                        (view as HomeView?)?.showBanners(data)
                    }
                } else {
                    (view as HomeView?)?.showBannerError(responseData.msg)
                }
            }

            // Network errors use the exception's own message instead of a server message.
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.showBannerError(e.message)
            }
        })
    }

    override fun requestVersion(map: HashMap<*, *>) {
        // A false result flag is shown as the "already latest" message, while a network error gets
        // a different fixed message.
        model.checkVersion(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    val data = responseData.data as List<Version>
                    // Only the first entry of the returned list is shown as the version.
                    val version = data[0]
                    (view as HomeView?)?.showVersion(version)
                } else {
                    (view as HomeView?)?.showVersionMessage("当前已是最新版本！")
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.showVersionMessage("获取版本失败！")
            }
        })
    }

    override fun getToolList(map: HashMap<*, *>) {
        model.getToolList(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                // Read before the flag check so that one condition covers the flag and emptiness;
                // for example, result true with an empty list hides the tools.
                val data = responseData.data as List<*>?
                if (responseData.isResult && !data.isNullOrEmpty()) {
                    (view as HomeView?)?.showToolList(data)
                } else {
                    (view as HomeView?)?.hideToolList()
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.hideToolList()
            }
        })
    }

    /**
     * Checks the stored member: an account the server reports deleted (code "02", data = the
     * deletion time in seconds) goes to onAccountDisabled.
     */
    override fun getUserInfo(map: HashMap<*, *>) {
        model.getUserInfo(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                // Only a false result acts, passing the code and the data as text; success and
                // network errors leave the screen unchanged.
                if (!responseData.isResult) {
                    (view as HomeView?)?.onAccountDisabled(responseData.code, responseData.data?.toString())
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
            }
        })
    }

    override fun queryDeleteStatus(map: HashMap<*, *>) {
        (view as HomeView?)?.showLoadingDialog("")
        // Passing true makes a network failure of the status query close the screen.
        model.queryDeleteStatus(context, map, (view as HomeView?)?.bindLifecycle(), deleteListener(true))
    }

    override fun deleteAccount(map: HashMap<*, *>) {
        (view as HomeView?)?.showLoadingDialog("")
        // Passing false keeps the screen open when the deletion request fails, leaving only the
        // toast.
        model.deleteAccount(context, map, (view as HomeView?)?.bindLifecycle(), deleteListener(false))
    }

    override fun cancelDeleteAccount(map: HashMap<*, *>) {
        (view as HomeView?)?.showLoadingDialog("")
        // The server message is toasted whether or not cancelling worked; only success then closes
        // through onErrorClose.
        model.cancelDeleteAccount(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                (view as HomeView?)?.hideLoadingDialog()
                (view as HomeView?)?.showToast(responseData.msg)
                if (responseData.isResult) {
                    (view as HomeView?)?.onErrorClose()
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.hideLoadingDialog()
                (view as HomeView?)?.showToast(e.message)
            }
        })
    }

    /**
     * Deletion state answers carry code "00" (pending, data = deletion time in seconds) or "02"
     * (deleted). A failed status query closes the screen.
     */
    private fun deleteListener(closeOnError: Boolean) = object : ObserverResponseListener {
        override fun onNext(response: Any?) {
            val responseData = response as BaseResponse<*>
            (view as HomeView?)?.hideLoadingDialog()
            // The toast appears only on failure, but onDeleteResult and onRequestComplete run for
            // both outcomes, so the view decides by code.
            if (!responseData.isResult) {
                (view as HomeView?)?.showToast(responseData.msg)
            }
            (view as HomeView?)?.onDeleteResult(responseData.code, responseData.data?.toString())
            (view as HomeView?)?.onRequestComplete()
        }

        override fun onError(e: ExceptionHandle.ResponeThrowable) {
            (view as HomeView?)?.hideLoadingDialog()
            (view as HomeView?)?.showToast(e.message)
            // The dialog is hidden and the toast shown before the optional close, so both happen
            // even when the screen then closes.
            if (closeOnError) (view as HomeView?)?.onErrorClose()
        }
    }
}

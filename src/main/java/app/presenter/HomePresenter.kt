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

    private val context: Context
    private var model: HomeModel = HomeModel()

    init {
        context = mContext
    }

    override fun getAdSorts(map: HashMap<*, *>) {
        // A false result and a network error both pass null to showAdSorts, just like a missing
        // list, so the view handles one empty case.
        model.getAdSorts(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    // The cast is unchecked; element types are only verified when the view reads
                    // the items.
                    val data = responseData.data as List<AdSorts>?
                    (view as HomeView?)?.showAdSorts(data)
                } else {
                    (view as HomeView?)?.showAdSorts(null)
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as HomeView?)?.showAdSorts(null)
            }

        })
    }

    override fun getDiscover(map: HashMap<*, *>) {
        model.getDiscover(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                // Only a true result reaches the view; a false result or an error leaves it
                // unchanged. A true result is expected to carry data, since null throws at the
                // non-null assertion.
                if (responseData.isResult) {
                    val data = responseData.data as DiscoverData?
                    (view as HomeView?)?.showDiscover(data!!)
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }
        })
    }

    override fun getBanners(mpa: HashMap<*, *>) {
        model.getBanners(context,mpa,(view as HomeView?)?.bindLifecycle(),object :ObserverResponseListener{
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

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }
        })
    }

    override fun checkVersion(map: HashMap<*, *>) {
        model.checkVersion(context, map, (view as HomeView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseData = response as BaseResponse<*>
                // A false result means no newer version, not an error; only onError reports a
                // failed check.
                if (responseData.isResult) {
                    val data = responseData.data as List<Version>
                    // Only the first Version is shown; a true result with an empty list throws
                    // IndexOutOfBoundsException.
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
}

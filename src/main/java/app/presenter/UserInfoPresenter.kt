package app.presenter

import android.content.Context
import model.UserInfoModel
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.bean.user.User
import com.briretra.baseproject.interfaces.progress.ObserverResponseListener
import com.briretra.baseproject.network.exp.ExceptionHandle
import contract.UserInfoBasePresenter
import contract.UserInfoView

class UserInfoPresenter(mContext: Context) : UserInfoBasePresenter() {
    private val context: Context

    private val model: UserInfoModel


    init {
        context = mContext
        model = UserInfoModel()
    }

    override fun getUserInfo(map: HashMap<*, *>) {
        model.getUserInfo(context, map, (view as UserInfoView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseModel = response as BaseResponse<*>
                // Only a true result updates the view. A false result or an error is ignored, so
                // the view keeps whatever it showed before.
                if (responseModel.isResult)
                    (view as UserInfoView?)?.showUserInfo(responseModel.data as User)
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }

        })
    }
}

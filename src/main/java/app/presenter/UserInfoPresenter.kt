/*
 * Loads the user profile and binds a phone number through UserInfoModel, reporting to
 * UserInfoView. fetchUserInfo reports only a successful result and ignores failures and errors.
 * updatePhone hands the raw response and the decoded number to the view, which judges success.
 */
package app.presenter

import android.content.Context
import model.UserInfoModel
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.bean.user.User
import com.briretra.baseproject.interfaces.progress.ObserverResponseListener
import com.briretra.baseproject.network.exp.ExceptionHandle
import com.briretra.baseproject.utils.Base64Util
import contract.UserInfoBasePresenter
import contract.UserInfoView

class UserInfoPresenter(mContext: Context) : UserInfoBasePresenter() {
    private val context: Context

    private val model: UserInfoModel


    init {
        context = mContext
        model = UserInfoModel()
    }

    override fun fetchUserInfo(map: HashMap<*, *>) {
        model.getUserInfo(context, map, (view as UserInfoView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                val responseModel = response as BaseResponse<*>
                // A false flag leaves the displayed profile unchanged.
                if (responseModel.isResult)
                    (view as UserInfoView?)?.showUserInfo(responseModel.data as User)
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {

            }

        })
    }

    /**
     * Binds the phone whose Base64 form is the "key" of map; the answer goes to
     * updatePhoneResult with the plain number.
     */
    override fun updatePhone(map: HashMap<*, *>) {
        // Decoded before sending so the plain number is ready when the answer arrives; the map is
        // passed to the model as given, with the key still encoded.
        val phone = Base64Util.decodeStr(map["key"] as String?)
        model.bindPhone(context, map, (view as UserInfoView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                (view as UserInfoView?)?.hideLoadingDialog()
                (view as UserInfoView?)?.updatePhoneResult(response as BaseResponse<*>, phone)
            }

            // Network errors only hide the dialog and toast the exception message, with no
            // updatePhoneResult call.
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                (view as UserInfoView?)?.hideLoadingDialog()
                (view as UserInfoView?)?.showToast(e.message)
            }
        })
    }
}

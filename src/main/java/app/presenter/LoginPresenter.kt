/*
 * Runs the login screen's network steps: requesting an SMS code, checking it, and logging in with
 * parameters. Each method passes a map to a LoginModel call and turns the BaseResponse into a
 * LoginView callback. requestCode and verifyCode send nothing when no view is attached, while
 * loginWithParams always sends and shows its own loading dialog first. Every listener reads the
 * view when the answer arrives, so a detached view makes the reply a no-op.
 */
package app.presenter

import android.content.Context
import model.LoginModel
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.bean.user.User
import com.briretra.baseproject.interfaces.progress.ObserverResponseListener
import com.briretra.baseproject.network.exp.ExceptionHandle
import com.briretra.quickidphoto.R
import contract.LoginView
import java.util.HashMap

class LoginPresenter(mContext: Context) : contract.LoginPresenter() {
    private val context: Context
    private var model: LoginModel = LoginModel()

    init {
        context = mContext
    }

    override fun requestCode(map: HashMap<*, *>) {
        // Without a view there is nothing to report to, so the request is never sent.
        if (view == null) return
        model.getVerifyCode(context, map, (view as LoginView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                // The view is read when the answer comes back, not when the request was sent, so a
                // screen closed in between gets no callbacks.
                view?.let {
                    it.hideLoadingDialog()
                    val responseData = response as BaseResponse<*>
                    // Only the result flag picks the branch; a failure passes the server message on.
                    if (responseData.isResult) {
                        it.onSmsCodeSent()
                    } else {
                        it.onSendCodeFailed(responseData.msg)
                    }
                }

            }

            // A network error uses onCodeRequestFailed with a fixed text, a separate callback from
            // the server-side failure path.
            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                view?.let {
                    it.hideLoadingDialog()
                    it.onCodeRequestFailed("获取验证码失败")
                }

            }
        })
    }

    override fun loginWithParams(map: HashMap<*, *>) {
        // The loading text comes from resources and is shown before sending.
        view?.showLoadingDialog(context.getString(R.string.login_loading))
        model.login(context, map, (view as LoginView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                view?.hideLoadingDialog()
                val responseData = response as BaseResponse<*>
                if (responseData.isResult) {
                    // On success the response data is taken as the logged-in User and handed to
                    // the view.
                    view?.onUserLoaded(responseData.data as User)
                } else {
                    view?.showToast(responseData.msg)
                }
            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                view?.hideLoadingDialog()
                view?.run {
                    // The connection failure text comes from resources, unlike the server message
                    // shown on a false result.
                    showToast(context.getString(R.string.login_toast_fail))
                }
            }
        })
    }

    override fun verifyCode(map: HashMap<*, *>) {
        if (view == null) return
        // On success the view is told that phone login is needed; a false result and a network
        // error both go to onVerifyFailed.
        model.checkVerifyCode(context, map, (view as LoginView?)?.bindLifecycle(), object : ObserverResponseListener {
            override fun onNext(response: Any?) {
                if (view != null) {
                    view!!.hideLoadingDialog()
                    val responseData = response as BaseResponse<*>
                    if (responseData.isResult) {
                        view!!.onPhoneLoginRequired()
                    } else {
                        view!!.onVerifyFailed(responseData.msg)
                    }
                }

            }

            override fun onError(e: ExceptionHandle.ResponeThrowable) {
                if (view != null) {
                    view!!.hideLoadingDialog()
                    view!!.onVerifyFailed("验证码校验错误")
                }

            }
        })
    }
}

package com.briretra.baseproject.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briretra.baseproject.base.BaseResponse
import com.briretra.baseproject.utils.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * ViewModel base: launchFlow runs a request on viewModelScope and hands the answer's data to
 * resp, or the failure to errorCode (code, msg) / error (msg). uiChange tells the screen to show
 * or dismiss its loading dialog and which message to show.
 */
open class BaseViewModel : ViewModel() {

    val uiChange: UIChange by lazy { UIChange() }

    class UIChange {
        val showDialog = SingleLiveData<Void>()
        val dismissDialog = SingleLiveData<Void>()
        val msgEvent = SingleLiveData<String>()
    }

    fun <T> launchFlow(
        block: suspend () -> BaseResponse<T>,
        resp: (T) -> Unit,
        error: (String) -> Unit = {},
        errorCode: ((String, String) -> Unit)? = null,
        isShowLoading: Boolean = false,
        tag: String = "launchFlow"
    ) {
        val fail = { code: String, msg: String ->
            if (errorCode != null) errorCode(code, msg) else error(msg)
        }
        if (isShowLoading) uiChange.showDialog.call()
        viewModelScope.launch {
            val response = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtil.e(tag, "request failed: $e")
                null
            }
            if (isShowLoading) uiChange.dismissDialog.call()
            when {
                response == null -> fail("-1", "请求异常")
                response.isResult -> resp(response.data)
                else -> fail(response.code, response.msg)
            }
        }
    }
}

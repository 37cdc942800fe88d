/*
 * Runs a suspending request and maps its outcome to DataResult: Success when isResult() holds,
 * Error with msg otherwise, or a generic Error on exceptions.
 */
package com.briretra.baseproject.base.mvvm

import com.briretra.baseproject.base.BaseResponse

open class BaseMvvmModel {

    /**
     * 处理网络请求并自动处理异常
     */
    suspend inline fun <T> launchRequestForResult(block: suspend () -> T): DataResult<T> {
        return try {
            val response = block()
            if ((response as BaseResponse<*>).isResult()) {
                DataResult.Success(response)
            } else {
                DataResult.Error(response.msg)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops.
            if (e is kotlin.coroutines.cancellation.CancellationException) throw e
            DataResult.Error("请求异常")
        }
    }
}

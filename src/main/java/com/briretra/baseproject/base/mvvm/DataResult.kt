/*
 * Success holds the response; Error, typed Nothing, fits any DataResult<T>.
 */
package com.briretra.baseproject.base.mvvm

/**
 * 用一个统一的数据类接住网络返回
 */
sealed class DataResult<out T>{
    data class Success<out T>(val response: T): DataResult<T>()
    data class Error(val failStr: String): DataResult<Nothing>()
}

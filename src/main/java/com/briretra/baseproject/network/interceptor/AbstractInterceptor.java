package com.briretra.baseproject.network.interceptor;

/**
 * 拦截器基类
 */

public abstract class AbstractInterceptor {

}

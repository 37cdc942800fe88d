/*
 * Used as an Rx error-resume function: it turns any Throwable into an error Observable carrying
 * ExceptionEngine's converted exception.
 */
package com.briretra.baseproject.network.exp;

import rx.Observable;
import rx.functions.Func1;

public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable t) {
        //ExceptionEngine为处理异常的驱动器
        return Observable.error(ExceptionEngine.handleException(t));
    }
}

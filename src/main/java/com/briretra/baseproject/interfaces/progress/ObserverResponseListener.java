package com.briretra.baseproject.interfaces.progress;

import com.briretra.baseproject.network.exp.ExceptionHandle;

/**
 * Result of one Rx request of a model: the response (a BaseResponse) or the mapped failure.
 */
public interface ObserverResponseListener {

    void onNext(Object t);

    void onError(ExceptionHandle.ResponeThrowable e);
}

package com.briretra.baseproject.network.exp;

import ja.b_2;

public class HttpResponseFunc<T> implements b_2<Throwable, rx.b_2<T>> {
    @Override
    public rx.b_2<T> call(Throwable t) {
        //ExceptionEngine为处理异常的驱动器
        return rx.b_2.b(ExceptionEngine.handleException(t));
    }
}

/*
 * Maps a request failure to an ExceptionHandle.ResponeThrowable by testing the throwable's type in
 * a fixed order and setting the matching code and user message. A throwable that is already a
 * ResponeThrowable is returned unchanged, so passing the result back in gives the same object.
 */
package com.briretra.baseproject.network.exp;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into an ExceptionHandle.ResponeThrowable with a code and a
 * message the screens can show.
 */
public class ExceptionEngine {

    public static ExceptionHandle.ResponeThrowable handleException(Throwable e) {
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            return (ExceptionHandle.ResponeThrowable) e;
        }
        ExceptionHandle.ResponeThrowable ex;
        if (e instanceof HttpException) {
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.HTTP_ERROR);
            // The HTTP status is embedded in the message; for example, a 404 gives 网络错误(404).
            ex.message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.NETWORK_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLException) {
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.SSL_ERROR);
            ex.message = "证书验证失败";
        } else {
            // Anything else, including a null e because instanceof is false for null, lands in
            // UNKNOWN with the original throwable as cause.
            ex = new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }
}

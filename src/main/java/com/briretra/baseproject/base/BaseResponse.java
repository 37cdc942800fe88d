package com.briretra.baseproject.base;

/**
 * Envelope of every backend answer: {"result": true|false, "msg": "...", "code": "...", "data": T}.
 * code carries the server's error code when result is false (e.g. "20010": free uses exhausted).
 */
public class BaseResponse<T> {
    private boolean result;
    private String msg;
    private String code;
    private T data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

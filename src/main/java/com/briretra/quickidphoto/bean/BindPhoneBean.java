/*
 * Two-field result holder: a success flag and a message, with plain getters and setters.
 */
package com.briretra.quickidphoto.bean;

/**
 * Answer of the SMS host to bindPhone / verifyCode.
 */
public class BindPhoneBean {
    private boolean result;
    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

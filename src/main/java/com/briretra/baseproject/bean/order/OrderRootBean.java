/*
 * Wraps the payment-order answer: result says whether the request succeeded, msg carries the
 * server's message, and data holds the OrderData to pay.
 */
package com.briretra.baseproject.bean.order;

/**
 * Root of Vip/payment: result, msg and the order to pay.
 */
public class OrderRootBean {
    private boolean result;
    private String msg;
    private OrderData data;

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

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }
}

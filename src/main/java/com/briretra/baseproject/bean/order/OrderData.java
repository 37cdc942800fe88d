/*
 * Holds a payment order's fields as plain strings, which Gson maps to JSON under their field names
 * except for one renamed key. Setters store each value as given, null included. Every getter turns
 * a null field into an empty string, so a key absent from the JSON reads as "". Only toString
 * shows the raw values.
 */
package com.briretra.baseproject.bean.order;

import com.google.gson.annotations.SerializedName;

public class OrderData {

    private String alipay;
    private String appId;
    private String bargainorId;
    private String tokenId;
    private String nonce;
    private String timestamp;
    private String pubAcc;
    /**
     * The JSON key is package, a reserved Java word that can't name a field, so the annotation
     * maps it onto pack for Gson in both directions.
     */
    @SerializedName("package")
    private String pack;
    private String sign;
    private String order_id;

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset field prints as
        // alipay='null' here while getAlipay returns "".
        return "OrderData{" +
                "alipay='" + alipay + '\'' +
                ", appId='" + appId + '\'' +
                ", bargainorId='" + bargainorId + '\'' +
                ", tokenId='" + tokenId + '\'' +
                ", nonce='" + nonce + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", pubAcc='" + pubAcc + '\'' +
                ", pack='" + pack + '\'' +
                ", sign='" + sign + '\'' +
                ", order_id='" + order_id + '\'' +
                '}';
    }

    /**
     * Every getter below keeps this null-to-empty rule, so callers can call length or equals on
     * the result without a null check.
     */
    public String getAlipay() {
        return alipay == null ? "" : alipay;
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public String getBargainorId() {
        return bargainorId == null ? "" : bargainorId;
    }

    public String getTokenId() {
        return tokenId == null ? "" : tokenId;
    }

    public String getNonce() {
        return nonce == null ? "" : nonce;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public String getPubAcc() {
        return pubAcc == null ? "" : pubAcc;
    }

    public String getPack() {
        return pack == null ? "" : pack;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBargainorId(String bargainorId) {
        this.bargainorId = bargainorId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPubAcc(String pubAcc) {
        this.pubAcc = pubAcc;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}

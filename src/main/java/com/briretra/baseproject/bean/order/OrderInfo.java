/*
 * Carries one order record as twelve string fields; times, price, status and counts are kept as
 * text and never parsed or checked here. Each getter returns "" for a null field and each setter
 * stores its argument unchanged, so a null written through a setter reads back as "".
 */
package com.briretra.baseproject.bean.order;

public class OrderInfo {
    /**
     * Both time fields are strings in whatever format the source sent, and nothing here compares
     * or orders them.
     */
    private String add_time;
    private String currency_num;
    private String description;
    private String id;
    private String member_id;
    private String order_id;
    private String pay_type;
    /**
     * Price is a String, so any arithmetic needs parsing by the caller; for an unset order
     * getPrice gives "", and Double.parseDouble("") throws NumberFormatException.
     */
    private String price;
    private String status;
    private String target;
    private String title;
    private String update_time;

    /**
     * The null checks live in the getters, not the setters, so the field itself can still hold
     * null and any direct read inside this class must allow for it.
     */
    public String getAdd_time() {
        return add_time == null ? "" : add_time;
    }

    public String getCurrency_num() {
        return currency_num == null ? "" : currency_num;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getMember_id() {
        return member_id == null ? "" : member_id;
    }

    public String getOrder_id() {
        return order_id == null ? "" : order_id;
    }

    public String getPay_type() {
        return pay_type == null ? "" : pay_type;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getTarget() {
        return target == null ? "" : target;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdate_time() {
        return update_time == null ? "" : update_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setCurrency_num(String currency_num) {
        this.currency_num = currency_num;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

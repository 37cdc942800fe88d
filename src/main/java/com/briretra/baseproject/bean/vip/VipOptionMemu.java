/*
 * Describes one VIP package in the recharge menu: its key, label and activity title, the discount,
 * the discounted and original prices, and a clicked flag for selection. Prices are floats holding
 * cents, so showing yuan means dividing by 100; for example, 1990 becomes 19.9.
 */
package com.briretra.baseproject.bean.vip;

/**
 * One VIP package; prices in cents, key 13 is the monthly package.
 */
public class VipOptionMemu {
    private int key;
    private String text;
    private String activityTitle;
    /**
     * Stored separately from the two prices and not computed from them here.
     */
    private float discount;
    private float discount_price;
    private float original_price;
    private boolean clicked;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}

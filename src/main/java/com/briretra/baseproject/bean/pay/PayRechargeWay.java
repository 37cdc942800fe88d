/*
 * Describes one payment option with four text fields and a selection flag that can be toggled on
 * its own. The text getters return "" for null. The no-argument constructor leaves every text
 * field null until it is set.
 */
package com.briretra.baseproject.bean.pay;

public class PayRechargeWay {
    private String pay_type;
    private String pay_name;
    private String note;
    private String icon;
    /**
     * Starts false unless the full constructor is passed true; nothing here clears the flag on
     * other instances, so keeping at most one option selected is up to the caller.
     */
    private boolean isClicked = false;

    public PayRechargeWay() {
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public String getPay_name() {
        return pay_name == null ? "" : pay_name;
    }

    public String getPay_type() {
        return pay_type == null ? "" : pay_type;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public PayRechargeWay(String pay_type, String pay_name, String note, String icon, boolean isClicked) {
        this.pay_type = pay_type;
        this.pay_name = pay_name;
        this.note = note;
        this.icon = icon;
        this.isClicked = isClicked;
    }
}

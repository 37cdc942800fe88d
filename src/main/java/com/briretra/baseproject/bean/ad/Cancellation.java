/*
 * Holds the two account-deletion switches as strings with getters and setters. Values are kept as
 * given, so a check for "1" must compare text, and a switch that is never set stays null.
 */
package com.briretra.baseproject.bean.ad;

/**
 * Account-deletion switches of DiscoverData: security_center "1" shows the security centre row.
 */
public class Cancellation {
    private String security_center;
    private String delete_account;

    public String getSecurity_center() {
        return security_center;
    }

    public void setSecurity_center(String security_center) {
        this.security_center = security_center;
    }

    public String getDelete_account() {
        return delete_account;
    }

    public void setDelete_account(String delete_account) {
        this.delete_account = delete_account;
    }
}

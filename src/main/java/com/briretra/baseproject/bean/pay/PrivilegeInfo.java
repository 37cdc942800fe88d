/*
 * Holds one VIP privilege row as plain strings (name, icon and notice text) with getters and
 * setters. VipRootBean keeps a list of these.
 */
package com.briretra.baseproject.bean.pay;

/**
 * One VIP privilege row.
 */
public class PrivilegeInfo {
    private String name;
    private String icon;
    private String notice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}

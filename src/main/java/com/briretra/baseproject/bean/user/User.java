/*
 * Holds the logged-in member's profile as plain strings plus a nested VipInfo, with getters and
 * setters. It is Serializable so the whole object, including vipInfo, can be written out in one
 * piece. VipInfo must stay Serializable too, or writing fails with NotSerializableException.
 */
package com.briretra.baseproject.bean.user;

import java.io.Serializable;

/**
 * The logged-in member (Member/login, Userprofile/personalInformation); stored in the local file user_info.
 */
public class User implements Serializable {
    /**
     * No serialVersionUID is declared, so adding or removing fields changes the computed one, and
     * a file saved earlier then fails to read back with InvalidClassException.
     */
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String horizonId;
    private String currency;
    /**
     * Text, not a boolean, so VIP checks compare its value.
     */
    private String vipStatus;
    /**
     * A null vipInfo is written and read back as null without error.
     */
    private VipInfo vipInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHorizonId() {
        return horizonId;
    }

    public void setHorizonId(String horizonId) {
        this.horizonId = horizonId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}

/*
 * Carries the whole VIP recharge page answer. result and msg report success; title, serviceQQ and
 * emptyDiscountIcon are page texts; three lists hold the privilege rows, the VIP packages and the
 * payment methods. There are no defaults, so each list is null unless set.
 */
package com.briretra.baseproject.bean.vip;

import com.briretra.baseproject.bean.pay.PayRechargeWay;
import com.briretra.baseproject.bean.pay.PrivilegeInfo;

import java.util.List;

/**
 * Root of vip/getVipRechargeInfo.
 */
public class VipRootBean {
    private boolean result;
    private String msg;
    private String title;
    private String serviceQQ;
    private String emptyDiscountIcon;
    /**
     * The getters return the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    private List<PrivilegeInfo> privilegeInfo;
    private List<VipOptionMemu> vipOptionMenu;
    private List<PayRechargeWay> payRechargeWay;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public String getEmptyDiscountIcon() {
        return emptyDiscountIcon;
    }

    public void setEmptyDiscountIcon(String emptyDiscountIcon) {
        this.emptyDiscountIcon = emptyDiscountIcon;
    }

    public List<PrivilegeInfo> getPrivilegeInfo() {
        return privilegeInfo;
    }

    public void setPrivilegeInfo(List<PrivilegeInfo> privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public List<VipOptionMemu> getVipOptionMenu() {
        return vipOptionMenu;
    }

    public void setVipOptionMenu(List<VipOptionMemu> vipOptionMenu) {
        this.vipOptionMenu = vipOptionMenu;
    }

    public List<PayRechargeWay> getPayRechargeWay() {
        return payRechargeWay;
    }

    public void setPayRechargeWay(List<PayRechargeWay> payRechargeWay) {
        this.payRechargeWay = payRechargeWay;
    }
}

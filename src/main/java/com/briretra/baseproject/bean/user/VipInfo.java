package com.briretra.baseproject.bean.user;

import java.io.Serializable;

/**
 * VIP period of a User; end_time in seconds.
 */
public class VipInfo implements Serializable {
    private String end_time;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}

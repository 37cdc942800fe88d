/*
 * Wraps one string setting, service_53kf, with a getter and setter; it is null until set.
 */
package com.briretra.baseproject.bean.ad;

/**
 * Customer-service settings of DiscoverData (qq).
 */
public class Qq {
    private String service_53kf;

    public String getService_53kf() {
        return service_53kf;
    }

    public void setService_53kf(String service_53kf) {
        this.service_53kf = service_53kf;
    }
}

package com.briretra.baseproject.bean.ad;

/**
 * Ad switches of DiscoverData (ads_control); launch is stored as the splash-ad flag.
 */
public class AdControl {
    private String launch;

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }
}

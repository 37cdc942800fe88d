/*
 * Plain data holder for a configuration payload: nested objects for qq, bug, cancellation and ad
 * control, a list of discover entries, a start ad order list and three strings. The start ad list
 * getter and the string getters substitute empty values for null. The other getters return the
 * stored value as it is, which may be null.
 */
package com.briretra.baseproject.bean.ad;

import java.util.ArrayList;
import java.util.List;

public class DiscoverData {

    /**
     * Starts as 1 and keeps that value unless setSend_way is called.
     */
    private int send_way=1;
    private Qq qq;
    private Bug bug;
    private Cancellation cancellation;
    private List<DiscoverNew> discover_new;

    private AdControl ads_control;//广告控制对象
    private List<String> start_ad_sort;//启动广告排序

    private String qq_key;
    private String qq_number;
    private String service_53;

    public int getSend_way() {
        return send_way;
    }

    public void setSend_way(int send_way) {
        this.send_way = send_way;
    }

    public AdControl getAds_control() {
        return ads_control;
    }

    public void setAds_control(AdControl ads_control) {
        this.ads_control = ads_control;
    }


    public Qq getQq() {
        return qq;
    }

    public void setQq(Qq qq) {
        this.qq = qq;
    }

    public Bug getBug() {
        return bug;
    }

    public void setBug(Bug bug) {
        this.bug = bug;
    }

    public Cancellation getCancellation() {
        return cancellation;
    }

    public void setCancellation(Cancellation cancellation) {
        this.cancellation = cancellation;
    }

    public List<DiscoverNew> getDiscover_new() {
        return discover_new;
    }

    public void setDiscover_new(List<DiscoverNew> discover_new) {
        this.discover_new = discover_new;
    }

    public List<String> getStart_ad_sort() {
        // When unset a fresh empty list is returned each time, so items added to it are not kept
        // in this object.
        return start_ad_sort == null ? new ArrayList<String>() : start_ad_sort;
    }

    public void setStart_ad_sort(List<String> start_ad_sort) {
        this.start_ad_sort = start_ad_sort;
    }

    public String getQq_key() {
        // Null reads as "", so an unset key, number or service string is empty rather than null.
        return qq_key==null?"":qq_key;
    }

    public void setQq_key(String qq_key) {
        this.qq_key = qq_key;
    }

    public String getQq_number() {
        return qq_number==null?"":qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getService_53() {
        return service_53==null?"":service_53;
    }

    public void setService_53(String service_53) {
        this.service_53 = service_53;
    }

    /**
     * Prints only qq, bug, discover_new and cancellation, leaving out send_way, ad control, start
     * ad order and the three strings.
     */
    @Override
    public String toString() {
        return "DiscoverData{" +
                "qq=" + qq +
                ", bug=" + bug +
                ", discover_new=" + discover_new +
                ", cancellation=" + cancellation +
                '}';
    }
}

package com.briretra.baseproject.bean.ad;

/**
 * Item of DiscoverData.discover_new; no field is read.
 */
public class DiscoverNew {
}

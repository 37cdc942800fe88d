package com.briretra.baseproject.bean.ad;

/**
 * Item of Initialize/AdvertisementControllerBak, kept as the pending ad list.
 */
public class AdSorts {
}

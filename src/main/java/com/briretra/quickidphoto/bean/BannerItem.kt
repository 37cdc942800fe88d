package com.briretra.quickidphoto.bean

import com.briretra.baseproject.bean.BannerInfo

/**
 * One page of the home banner, made from a server banner. Nothing makes ad pages, so isAdItem is
 * false.
 */
class BannerItem(val bannerInfo: BannerInfo?) {
    val isAdItem: Boolean = false
}

/*
 * Mutable menu entry: id, title, price, intro, click flag and a PhotoColor list.
 */
package com.briretra.quickidphoto.bean.pay

import com.briretra.baseproject.bean.photo.PhotoColor

data class PayMenuItem(
    var menuId: String,
    var title: String,
    var price: String,
    var intro: String,
    var isClick: Boolean,
    var colorDatas: List<PhotoColor>
)

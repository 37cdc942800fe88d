/*
 * Mutable data holder pairing a name and price string with a selection flag.
 */
package com.briretra.quickidphoto.bean.pay

data class CountItem(
    var name: String,
    var price: String,
    var isChoose: Boolean,
)

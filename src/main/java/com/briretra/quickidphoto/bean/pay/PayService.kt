/*
 * Read-only holder of an icon, title and two price strings, orcPrice and payPrice.
 */
package com.briretra.quickidphoto.bean.pay

data class PayService(
    val icon: String,
val title: String,
val orcPrice: String,
val payPrice: String
)

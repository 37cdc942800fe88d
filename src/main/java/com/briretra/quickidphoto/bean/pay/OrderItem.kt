/*
 * Mutable record of an order's title, number, integer type and paid flag.
 */
package com.briretra.quickidphoto.bean.pay

data class OrderItem(var title: String, var orderNum: String, var orderType: Int, var isPayed: Boolean,)

/*
 * Prices and discount are strings, and isChoose is a mutable boolean flag.
 */
package com.briretra.baseproject.bean.order

data class CountOrderItem(
    var key: String,
    var text: String,
    var original_price: String,
    var discount_price: String,
    var discount: String,
    var isChoose: Boolean
)

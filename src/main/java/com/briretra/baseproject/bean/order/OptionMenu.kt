/*
 * Price is a string, color is a MutableList of PhotoColor, and isClick is a var flag.
 */
package com.briretra.baseproject.bean.order

import com.briretra.baseproject.bean.photo.PhotoColor

data class OptionMenu(
    var product_id: String,
    var text: String,
    var price: String,
    var name: String,
    var title: String,
    var color: MutableList<PhotoColor>,
    var isClick: Boolean
)

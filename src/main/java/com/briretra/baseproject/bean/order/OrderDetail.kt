/*
 * Holds one order's full record, with every scalar field kept as a string, plus its photo details,
 * and implements Serializable so an instance can be serialized as a whole.
 */
package com.briretra.baseproject.bean.order

import java.io.Serializable

data class OrderDetail(
    var order_id: String,
    var order_no: String,
    var member_id: String,
    var product_id: String,
    var pm_id: String,
    var price: String,
    var pay_type: String,
    var status: String,
    var add_time: String,
    var update_time: String,
    var spec_size: String,
    var spec_name: String,
    var title: String,
    var product: String,
    var statusTxt: String,
    var photo_detail: List<OrderPhotoDetail>
) : Serializable

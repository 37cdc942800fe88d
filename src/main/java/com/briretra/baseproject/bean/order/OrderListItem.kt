/*
 * Describes one order-list row as an adapter entity, carrying summary fields and photo details.
 */
package com.briretra.baseproject.bean.order

import com.smart.adapter.interf.SmartFragmentTypeExEntity

data class OrderListItem(
    var order_id: String,
    var order_no: String,
    var member_id: String,
    var pm_id: String,
    var status: String,
    var spec_name: String,
    var statusTxt: String,
    var sd_photo: String,
    var photo_detail: List<OrderPhotoDetail>,
) : SmartFragmentTypeExEntity() {
    override fun getFragmentType(): Int {
        // The fragment type is the numeric order id, so "12" gives 12, while an empty id gives 0.
        return if (order_id.isNullOrEmpty()) 0 else order_id.toInt()
    }
}

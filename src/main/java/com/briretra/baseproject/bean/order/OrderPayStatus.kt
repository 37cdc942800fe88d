package com.briretra.baseproject.bean.order

/**
 * 订单状态
 */
data class OrderPayStatus(
    var statusTxt: String,
    var status: String
)

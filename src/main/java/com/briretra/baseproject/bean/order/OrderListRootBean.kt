/*
 * Wraps one page of order list items with the page count.
 */
package com.briretra.baseproject.bean.order

data class OrderListRootBean(
    var page_count: Int,
    var list: List<OrderListItem>
)

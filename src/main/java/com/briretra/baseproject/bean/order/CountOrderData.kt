/*
 * Holds a list of CountOrderItem options and a list of PayRechargeWay entries.
 */
package com.briretra.baseproject.bean.order

import com.briretra.baseproject.bean.pay.PayRechargeWay

data class CountOrderData(
    var optionMenu: List<CountOrderItem>,
    var payWay: List<PayRechargeWay>
)

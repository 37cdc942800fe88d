/*
 * Holds OptionMenu and PayRechargeWay lists plus a tip string.
 */
package com.briretra.baseproject.bean.order

import com.briretra.baseproject.bean.pay.PayRechargeWay

data class MenuOrderData(
    var optionMenu: List<OptionMenu>,
    var payWay: List<PayRechargeWay>,
    var tip: String
)

/*
 * Carries one mutable string field, downUrl, as a data class.
 */
package com.briretra.baseproject.bean.removewater

data class RemoveWaterData(
    var downUrl: String
)

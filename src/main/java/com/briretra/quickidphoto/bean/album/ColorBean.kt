/*
 * A gradient's start and end colors, its type, and a clicked flag.
 */
package com.briretra.quickidphoto.bean.album

import gradient.GradientType

data class ColorBean(
    val startColor: Int,
    val endColor: Int,
    val colorType: GradientType,
    var isClicked: Boolean
)

/*
 * Carries an order's three photo strings plus one color's id, type and start and end values.
 */
package com.briretra.baseproject.bean.order

import java.io.Serializable

data class OrderPhotoDetail(
    var sd_photo: String,
    var hd_photo: String,
    var typesetting_photo: String,
    var color_id: String,
    var start_color: String,
    var end_color: String,
    var type: String
) : Serializable

/*
 * Groups five string parameters and implements Serializable so Java serialization can write them
 * as one object.
 */
package com.briretra.quickidphoto.bean

import java.io.Serializable

data class MenuOrderParams(
    var pm_id: String,
    var mt_generate_id: String,
    var color_id: String,
    var back_color: String,
    var back_mode: String
) : Serializable

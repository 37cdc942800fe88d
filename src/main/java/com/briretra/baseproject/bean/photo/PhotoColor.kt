/*
 * One color choice for a spec, with a mutable selected flag.
 */
package com.briretra.baseproject.bean.photo

import java.io.Serializable

data class PhotoColor(
    var color_id: String,
    var type: String,
    var start_color: String,
    var end_color: String,
    var selected: Boolean
) : Serializable

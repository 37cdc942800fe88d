/*
 * Pairs the same three photo strings with check_fail_msg, mt_generate_id and pm_id.
 */
package com.briretra.baseproject.bean.photo

import java.io.Serializable

data class MakeImageInfo(
    var check_fail_msg: String,
    var mt_generate_id: String,
    var sd_photo: String,
    var hd_photo: String,
    var typesetting_photo: String,
    var pm_id: String
) : Serializable

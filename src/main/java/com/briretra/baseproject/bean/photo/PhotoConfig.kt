/*
 * Describes one photo spec: its sizes, dpi and a list of PhotoColor choices; every other field,
 * is_hot included, is a String.
 */
package com.briretra.baseproject.bean.photo

import java.io.Serializable

data class PhotoConfig(
    var type_id: String,
    var spec_id: String, // 规格id
    var name: String,
    var supply: String,
    var size_mm: String,
    var size_px: String,
    var size_rg: String,
    var dpi: String,
    var color: List<PhotoColor>, // 颜色
    var is_hot: String, // 是否热门
    var extend: String
) : Serializable

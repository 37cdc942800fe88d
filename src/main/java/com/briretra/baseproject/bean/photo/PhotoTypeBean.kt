/*
 * Holds one photo spec's fields as strings, plus two Boolean flags that default to false.
 */
package com.briretra.baseproject.bean.photo

import java.io.Serializable

 /**
  * Implements Serializable so instances can go through Java serialization.
  */
 data class PhotoTypeBean(
    var spec_id: String,
    var name : String,
    var size_mm: String,
    var size_px : String,
    var size_rg: String,
    var dpi: String,
    var is_hot: String,
    var isChoose: Boolean = false,
    var isPx : Boolean  = false
 ) : Serializable

/*
 * Wraps a mutable list of PhotoTypeBean entries in one object.
 */
package com.briretra.baseproject.bean.photo

data class PhotoTypeRoot(
    var list: MutableList<PhotoTypeBean>
)

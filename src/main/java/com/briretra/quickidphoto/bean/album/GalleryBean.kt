/*
 * Gallery entry with an image id, an optional path and a type.
 */
package com.briretra.quickidphoto.bean.album

import com.smart.adapter.interf.SmartFragmentTypeExEntity

data class GalleryBean(
    val imgId: Int,
    val imgPath: String = "",
    val type: Int = 1,
) : SmartFragmentTypeExEntity() {
    /**
     * Returns type as the fragment type; it is 1 unless given.
     */
    override fun getFragmentType(): Int {
        return type
    }
}

/*
 * Mutable pairing of an image link string with a clicked flag.
 */
package com.briretra.quickidphoto.bean.photo

data class SavePhotoItem(
    var imageLink: String,
    var isClicked: Boolean
)

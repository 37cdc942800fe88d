package com.briretra.quickidphoto.helper.image

/**
 * One image of the album.
 */
class AlbumImage(var path: String?, var selected: Boolean? = false)

package com.briretra.quickidphoto.helper.image

/**
 * The images of the album taken on one day (createTime).
 */
class AlbumBean(var createTime: String, var images: MutableList<AlbumImage>)

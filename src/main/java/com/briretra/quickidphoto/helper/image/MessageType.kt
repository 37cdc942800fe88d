package com.briretra.quickidphoto.helper.image

/**
 * Handler message codes sent by AlbumLoader.
 */
enum class MessageType(val code: Int) {
    /** obj: the albums, for AlbumActivity */
    ALBUM(1),
    /** obj: the albums, for AlbumPopWindow */
    ALBUM_LIST(2),
    /** the scan is over and its albums are cached in AppSettings */
    PHOTO_LOAD_COMPLETE(3)
}

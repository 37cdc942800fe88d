package com.briretra.quickidphoto.bean

/**
 * An image chosen in the album: its album group and its path.
 */
class ChooseInfo(var groupPosition: Int, var path: String)

package com.briretra.quickidphoto.bean

/**
 * One edit function title, shown by TextTitleAdapter.
 */
data class EditFunBean(
    var name: String
)

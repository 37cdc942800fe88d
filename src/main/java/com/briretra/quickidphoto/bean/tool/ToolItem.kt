/*
 * Holds one tool entry: a resource id, a name, toast text and a type.
 */
package com.briretra.quickidphoto.bean.tool

data class ToolItem(
    var resId: Int,
    var name: String,
    var toast: String,
    var type:Int
)

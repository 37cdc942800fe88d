package com.briretra.quickidphoto.bean.album

/**美颜类型
 * @param selResId 选中时资源ID
 * @param norResId 未选中时资源ID
 * @param name 美颜类型名称
 * @param type 美颜类型
 * @param isClicked 是否被选择
 */
data class BeautyType(
    val selResId: Int,
    val norResId: Int,
    val name: String,
    val type: Int,
    var isClicked: Boolean
)

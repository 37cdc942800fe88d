package com.briretra.quickidphoto.bean.album

/**服务类型
 * @param resId 资源ID
 * @param name 标题
 * @param isClicked 是否被点击
 */
data class ServiceType(
    var resId: Int,
    var name: String,
    var type: Int,
    var isClicked: Boolean
)

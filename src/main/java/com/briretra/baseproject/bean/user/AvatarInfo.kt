package com.briretra.baseproject.bean.user

/**
 * 头像信息
 * @param avatar 头像地址
 * @param isClicked 是否被点击
 */
data class AvatarInfo(
    var avatar: String,
    var isClicked: Boolean
)

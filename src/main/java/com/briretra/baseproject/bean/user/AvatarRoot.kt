package com.briretra.baseproject.bean.user

/**
 *  头像数据
 */
data class AvatarRoot(
    var list: List<AvatarInfo>,//头像列表
    var imageUrl: String,//图片地址
    var page_count: Int//总数
)

/*
 * Mutable data holder that wraps a single image URL string.
 */
package com.briretra.baseproject.bean

data class ImagePassInfo(
    var imageUrl: String
)

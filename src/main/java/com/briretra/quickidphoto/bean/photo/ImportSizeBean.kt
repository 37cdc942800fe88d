/*
 * Mutable data holder of a title, intro text and a selection flag.
 */
package com.briretra.quickidphoto.bean.photo

data class ImportSizeBean(var title: String, var intro: String, var isChoose: Boolean)

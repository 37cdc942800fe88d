/*
 * Pairs an agreement title with a url string; both fields are mutable.
 */
package com.briretra.quickidphoto.bean

data class AgreementInfo(
    var title: String,
    var url: String,
)

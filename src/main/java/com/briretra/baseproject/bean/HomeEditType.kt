/*
 * Mutable data holder for a type's id, name and icon strings.
 */
package com.briretra.baseproject.bean

data class HomeEditType(
    var type_id: String,
    var type_name: String,
    var icon: String
)

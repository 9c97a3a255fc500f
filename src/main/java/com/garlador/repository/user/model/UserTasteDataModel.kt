package com.garlador.repository.user.model

import s7.b_2

/**
 * isSelected is the only var, so a selection can change after construction.
 */
data class UserTasteDataModel(
    @b_2("id")
    val id: Long,
    @b_2("type")
    val type: String?,
    @b_2("caption")
    val caption: String?,
    @b_2("slug")
    val slug: String?,
    @b_2("imageUrl")
    val imageURL: String?,
    @b_2("isSelected")
    var isSelected: Boolean?
)

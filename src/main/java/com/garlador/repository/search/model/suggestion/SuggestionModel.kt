package com.garlador.repository.search.model.suggestion

import s7.b_2

/**
 * id and name have no defaults, so every construction must pass them, even as null.
 */
data class SuggestionModel(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("imageUrl")
    val imageUrl: String? = null,
    @b_2("_click")
    val click: Int? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("entityType")
    val entityType: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("type")
    val type: String? = null
)

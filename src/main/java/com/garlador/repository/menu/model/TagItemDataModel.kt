/*
 * Holds one tag's numeric id with its optional caption and slug.
 */
package com.garlador.repository.menu.model

data class TagItemDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
)

package com.garlador.model.media

/**
 * A post's category; analytics sends postCategoryId among a played item's category ids.
 */
data class PostCategories(
    val postCategoryId: Long? = null,
)

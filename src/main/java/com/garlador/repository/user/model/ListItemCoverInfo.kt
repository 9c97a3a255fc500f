/*
 * Pairs a nullable image URL with a total count that defaults to 0 when the constructor omits it.
 */
package com.garlador.repository.user.model

data class ListItemCoverInfo(
    val imageUrl: String?,
    val totalCount: Int = 0
)

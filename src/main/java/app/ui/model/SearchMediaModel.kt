/*
 * One search result; every field is nullable, so consumers must handle any missing value.
 */
package app.ui.model

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class SearchMediaModel(
    val id: String?,
    val name: String?,
    val imageUrl: String?,
    val type: String?,
    val entityType: String?,
    val contentPlayAccessType: ContentPlayAbleAccessType?,
    val unknownDatePublish: Boolean?
)

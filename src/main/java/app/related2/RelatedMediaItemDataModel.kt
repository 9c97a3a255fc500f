/*
 * Immutable data for one related media item; every field except id may be null.
 */
package app.related2

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class RelatedMediaItemDataModel(
    val id: Long,
    val imageUrl: String?,
    val caption: String?,
    val type: String?,
    val recommendId: String?,
    val contentPlayAccessType: ContentPlayAbleAccessType?,
)

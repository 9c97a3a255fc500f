package model

import com.garlador.model.media.enums.ContentPlayAbleAccessType

/** One media card of a collection page (CollectionViewModel maps each PostGroupDataModel to one). */
data class CollectionItem(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val horizontalImageUrl: String,
    val label: String?,
    val subtitle: String?,
    val accessType: ContentPlayAbleAccessType = ContentPlayAbleAccessType.None,
)

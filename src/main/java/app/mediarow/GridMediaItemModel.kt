/*
 * Models one grid media item with an id, an optional type and horizontal image, and a badge list
 * that starts empty.
 */
package app.mediarow

import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class GridMediaItemModel(
    val id: Long,
    val type: String?,
    val horizontalImageUrl: String?,
    val badges: ImmutableList<BadgeType> = persistentListOf()
) : MediaBaseModel()

package app.mediarow

import app.collections.immutable.ImmutableListWithBuilder
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import kotlinx.collections.immutable.implementations.immutableList.g_2

/**
 * type and horizontalImageUrl may be null; badges falls back to a shared default list when
 * omitted.
 */
data class GridMediaItemModel(
    val id: Long,
    val type: String?,
    val horizontalImageUrl: String?,
    val badges: ImmutableListWithBuilder<BadgeType> = g_2.c
) : MediaBaseModel()

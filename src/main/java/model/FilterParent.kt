package model

import com.lanlania.garlador.common.constant.FilterType

/**
 * A filter category menu. filterType is null when the menu's pageRole names no FilterType;
 * parentType is that pageRole and is copied into each child FilterItem.
 */
data class FilterParent(
    val id: Long,
    val title: String,
    val filterType: FilterType?,
    val parentType: String
)

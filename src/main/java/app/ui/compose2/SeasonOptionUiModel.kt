package app.ui.compose2

import xa.SelectableOption
import zb.ErrorMessage

/**
 * One row of the season chooser: the season id, its list key, its title and whether it is the
 * chosen season.
 */
data class SeasonOptionUiModel(
    val id: Long,
    val key: String,
    override val title: ErrorMessage,
    override val isSelected: Boolean
) : SelectableOption

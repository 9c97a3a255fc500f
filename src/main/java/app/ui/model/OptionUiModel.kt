package app.ui.model

import zb.ErrorMessage

/**
 * One row of a player option list (audio, subtitle, font size, font color): its title and whether
 * it is the chosen one.
 */
interface OptionUiModel {
    val title: ErrorMessage

    fun isSelected(): Boolean
}

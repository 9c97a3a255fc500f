package app.ui.model

import zb.ErrorMessage

/**
 * One row of a player options list (audio, subtitle, font size or colour): the text it shows and
 * whether it is the chosen one.
 */
interface OptionUiModel {
    val title: ErrorMessage

    fun isSelected(): Boolean
}

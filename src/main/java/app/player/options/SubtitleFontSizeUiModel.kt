/*
 * Holds one selectable subtitle font size option identified by an Int id, with equality over id,
 * key, title and selected. No copy is given, so a selection change needs a newly built instance.
 */
package app.player.options

import zb.ErrorMessage
import app.ui.model.OptionUiModel

class SubtitleFontSizeUiModel(
    val id: Int,
    val key: String,
    override val title: ErrorMessage,
    val selected: Boolean
) : OptionUiModel {

    override fun isSelected(): Boolean = selected

    /**
     * All four fields must match, including selected.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtitleFontSizeUiModel) return false

        if (id != other.id) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Starts from id itself, which is an Int's own hash; for example, id 2 starts the result at 2
     * before key, title and selected are mixed in with factor 31.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubtitleFontSizeUiModel(id=$id, key=$key, title=$title, isSelected=$selected)"
    }
}

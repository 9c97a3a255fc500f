/*
 * Holds one selectable subtitle font color option, keyed by a SubtitleColorTypes value, with
 * equality over type, key, title and selected. No copy is given, so a selection change needs a
 * newly built instance.
 */
package app.player.options

import app.ui.model.OptionUiModel
import zb.ErrorMessage
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes

class SubtitleFontColorUiModel(
    val type: SubtitleColorTypes,
    val key: String,
    override val title: ErrorMessage,
    val selected: Boolean
) : OptionUiModel {
    override fun isSelected(): Boolean = selected

    /**
     * All four fields must match, including selected, so the same color selected and unselected
     * count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubtitleFontColorUiModel) return false

        if (type != other.type) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses the same four fields as equals with multiplier 31, so equal options always hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubtitleFontColorUiModel(type=$type, key=$key, title=$title, isSelected=$selected)"
    }
}

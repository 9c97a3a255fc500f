/*
 * Holds one selectable audio track option for a list of options, with value-based equality over
 * all six fields. The instance cannot be changed, so a selection change is made with copy, which
 * returns a new instance. Two options with the same fields but different selected flags are not
 * equal and usually hash differently.
 */
package app.player.options

import app.ui.model.OptionUiModel
import zb.ErrorMessage

class AudioOptionUiModel(
    val id: String,
    val titleString: String,
    val key: String,
    val tag: String?,
    override val title: ErrorMessage,
    val selected: Boolean
) : OptionUiModel {

    override fun isSelected(): Boolean = selected

    /**
     * Only selected can be changed; the other five fields are passed on unchanged, so
     * copy(selected = !selected) gives an option that is not equal to this one.
     */
    fun copy(selected: Boolean = this.selected): AudioOptionUiModel =
        AudioOptionUiModel(id, titleString, key, tag, title, selected)

    /**
     * All six fields must match, including selected, so a selected and an unselected option for
     * the same track count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioOptionUiModel) return false

        if (id != other.id) return false
        if (titleString != other.titleString) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (tag != other.tag) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Uses the same fields as equals with multiplier 31, so equal options hash the same; a null
     * tag adds 0 before the next multiplication.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + titleString.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * Prints selected under the label isSelected.
     */
    override fun toString(): String {
        return "AudioOptionUiModel(id=$id, titleString=$titleString, key=$key, title=$title, tag=$tag, isSelected=$selected)"
    }
}

/*
 * Holds the ordered, id-keyed list of highlight ui models and the current highlight id as Compose
 * state. Setting the current id resets the story index of every other highlight to 0, so a
 * highlight that is reopened starts from its first story. Lookups go through the list's key index,
 * keyed by each id as a string.
 */
package com.lanlania.garlador.story.logic

import androidx.compose.runtime.mutableStateOf
import com.lanlania.garlador.common_app.util.ReadOnlyKeyedList
import com.lanlania.garlador.story.model.MutableHighlightUiModel

class HighlightStateStore {
    val stories = ReadOnlyKeyedList<MutableHighlightUiModel> { it.id.toString() }
    private val highlightIdState = mutableStateOf<Long?>(null)

    var currentHighlightId: Long?
        get() = highlightIdState.value
        set(value) {
            stories.list.forEach { highlight ->
                if (highlight.id != value) {
                    highlight.storyIndex.intValue = 0
                }
            }
            highlightIdState.value = value
        }

    fun findStory(id: Long?): MutableHighlightUiModel? {
        if (id == null) return null
        // A null or unknown id returns null.
        val existingIndex = stories.indexByKey[id.toString()] ?: return null
        return stories.getOrNull(existingIndex)
    }

    fun insertStory(id: Long, value: MutableHighlightUiModel, insertAfter: Boolean) {
        val existingIndex = stories.indexByKey[id.toString()] ?: -1
        // Nothing is inserted if the anchor id is not in the list. Otherwise the new model goes
        // right after the anchor, or takes the anchor's position and pushes the anchor one place
        // later.
        if (existingIndex == -1) return
        val targetIndex = if (insertAfter) existingIndex + 1 else existingIndex
        stories.add(targetIndex.coerceIn(0, stories.list.size), value)
    }

    val highlights: ReadOnlyKeyedList<MutableHighlightUiModel>
        get() = stories
    val currentIdState
        get() = highlightIdState

    /**
     * Returns -1 for ids not in the list.
     */
    fun indexOfKey(id: Long?): Int = stories.indexByKey[id.toString()] ?: -1

    fun currentHighlightState(): MutableHighlightUiModel? = findStory(currentHighlightId)

    fun get(id: Long?): MutableHighlightUiModel? = findStory(id)

    @JvmName("selectHighlightId")
    fun setCurrentHighlightId(id: Long?) {
        currentHighlightId = id
    }

    fun addStory(id: Long, value: MutableHighlightUiModel, insertAfter: Boolean) = insertStory(id, value, insertAfter)
}

package com.lanlania.garlador.story.logic

/**
 * The story to select in the first loaded highlight: hasStarted() tells whether the first load has
 * started, pendingStoryId() the pending story id, clearPending() drops it.
 */
class PendingStorySelection(
    private val isActive: () -> Boolean,
    private val pendingId: () -> Long,
    private val clear: () -> Unit,
) {
    fun hasStarted(): Boolean = isActive()

    fun pendingStoryId(): Long = pendingId()

    fun clearPending() = clear()
}

package com.lanlania.garlador.story.logic

/**
 * The story to select in the first loaded highlight: a() tells whether the first load has started,
 * c() the pending story id, d() drops it.
 */
class PendingStorySelection(
    private val isActive: () -> Boolean,
    private val pendingId: () -> Long,
    private val clear: () -> Unit,
) {
    fun a(): Boolean = isActive()

    fun c(): Long = pendingId()

    fun d() = clear()
}

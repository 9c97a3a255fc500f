package com.lanlania.garlador.story.logic

/**
 * The story to select in the first loaded highlight: isActive() tells whether the first load has
 * started, pendingId() the pending story id, clear() drops it.
 */
class PendingStorySelection(
    val isActive: () -> Boolean,
    val pendingId: () -> Long,
    val clear: () -> Unit,
)

package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.snapshots.SnapshotStateSet
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow

class ArrowAnimationTracker {
    /**
     * A snapshot state set, so composables reading activeItemsView recompose when arrows start or
     * finish.
     */
    private val activeItems = mutableStateSetOf<AnimatableArrow>()

    // Read-only view of the active items
    val activeItemsView: Set<AnimatableArrow> = ReadOnlySet(activeItems)

    /**
     * The item is listed only while item.animate() is suspended. Removal runs once that call
     * returns or is cancelled.
     */
    suspend fun animate(item: AnimatableArrow) {
        activeItems.add(item)
        try {
            item.animate()
        } finally {
            activeItems.remove(item)
        }
    }

    // Wrapper to make the set read-only
    class ReadOnlySet<T>(private val delegate: SnapshotStateSet<T>) : Set<T> {
        override val size: Int get() = delegate.size
        override fun contains(element: T): Boolean = delegate.contains(element)
        override fun containsAll(elements: Collection<T>): Boolean = delegate.containsAll(elements)
        override fun isEmpty(): Boolean = delegate.isEmpty()
        override fun iterator(): Iterator<T> = delegate.iterator()
    }
}

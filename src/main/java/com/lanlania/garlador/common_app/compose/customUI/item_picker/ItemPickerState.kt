/*
 * Exposes a LazyListState as a DraggableState, so drag gestures scroll the list under the
 * requested mutation priority and raw deltas go straight to the list. The item-jump helpers launch
 * on the given coroutine scope and return at once. Callers are therefore never suspended and get
 * no signal when the scroll completes.
 */
package com.lanlania.garlador.common_app.compose.customUI.item_picker

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ItemPickerState(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
) : DraggableState {

    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        // Wrapping the ScrollScope means each dragBy from the draggable block becomes a scrollBy,
        // which runs inside the list's own scroll session at the given priority.
        listState.scroll(dragPriority) { ItemPickerDragScope(this).block() }
    }

    override fun dispatchRawDelta(delta: Float) {
        listState.dispatchRawDelta(delta)
    }

    fun animateScrollToItem(index: Int) {
        scope.launch { listState.animateScrollToItem(index) }
    }

    fun scrollToItem(index: Int) {
        scope.launch { listState.scrollToItem(index) }
    }

    // Moves the list by the item's offset without suspending.
    fun snapToItem(item: LazyListItemInfo) {
        scope.launch { listState.dispatchRawDelta(item.offset.toFloat()) }
    }
}

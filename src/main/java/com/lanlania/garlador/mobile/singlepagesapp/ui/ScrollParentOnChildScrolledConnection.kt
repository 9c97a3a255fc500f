package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A NestedScrollConnection that, before the child scrolls, hands scrolling with a negative
 * vertical delta to the parent's scroll state while [canScroll] returns true.
 */
class ScrollParentOnChildScrolledConnection(
    private val parentScrollState: ScrollState,
    private val scope: CoroutineScope,
    private val canScroll: () -> Boolean
) : NestedScrollConnection {
    
    /**
     * Runs before the child sees the delta. Only a negative dy is redirected; anything else leaves
     * the whole delta to the child.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        // canScroll() is evaluated on every event, and only when dy is negative, because &&
        // short-circuits.
        return if (dy < 0 && canScroll()) {
            // Parent consumes the scroll
            scope.launch {
                // scrollBy suspends, so it is launched. The returned offset does not wait for it,
                // nor depend on how far the parent actually moves.
                parentScrollState.scrollBy(-dy)
            }
            // Report the whole vertical delta as consumed
            available.copy(x = 0f) 
        } else {
            // Otherwise, let the child consume the scroll normally
            Offset.Zero
        }
    }

    /**
     * Leftover scroll and both fling phases return zero, so fling velocity is never redirected to
     * the parent.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return Velocity.Zero
    }
}

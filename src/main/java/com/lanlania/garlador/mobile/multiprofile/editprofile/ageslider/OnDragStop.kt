/*
 * Runs a no-op drag at user-input priority, interrupting a running mutation of equal or lower
 * priority, then reports 0f to the end callback.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.State

private suspend fun onDragStop(
    draggableState: DraggableState,
    onGestureActionEnd: State<(Float) -> Unit>
) {
    draggableState.drag(MutatePriority.UserInput) {
        dragBy(0f)
    }
    onGestureActionEnd.value.invoke(0f)
}

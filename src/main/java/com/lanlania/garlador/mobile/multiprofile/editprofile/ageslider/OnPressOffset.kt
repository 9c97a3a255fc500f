/*
 * Records how far a press lands from the thumb's raw offset and keeps that value while the finger
 * is held. A normal release leaves it unchanged; a cancelled gesture resets it to zero.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun PressGestureScope.onPressOffset(
    pressOffset: MutableState<Float>,
    rawOffset: MutableState<Float>,
    offset: Offset
) {
    // For example, a press at x=120 with rawOffset 100 stores 20.
    pressOffset.value = offset.x - rawOffset.value
    try {
        awaitRelease()
    } catch (_: GestureCancellationException) {
        pressOffset.value = 0f
    }
}

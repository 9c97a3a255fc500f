@file:JvmName("AgeSliderDraggableStateKt")

package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun rememberAgeSliderDraggableState(
    onDelta: (Float) -> Unit
): AgeSliderDraggableState {
    // The state is created once; the latest callback is read through the updated state.
    val onDeltaState = rememberUpdatedState(onDelta)
    val ageSliderDraggableState = remember {
        // Reading the value at each delta, rather than capturing onDelta, keeps the same
        // remembered instance while still calling the newest callback.
        AgeSliderDraggableState { f -> onDeltaState.value.invoke(f) }
    }
    return ageSliderDraggableState
}

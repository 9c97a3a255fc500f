/*
 * Routes pointer input for the age slider: each press goes to AgeSliderPress with the value and
 * target states, and each completed tap starts AgeSliderTapAnimation in the supplied coroutine
 * scope.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import F.f_2
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.s_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AgeSliderTapGestureHandler(
    private val valueState: MutableState<Float>,
    private val targetState: MutableState<Float>,
    private val scope: CoroutineScope,
    private val dragState: s_2,
    private val onValueChange: State<(Float) -> Unit>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps running inside this pointer input block, sending every press and
        // tap to these callbacks.
        detectTapGestures(
            onPress = AgeSliderPress(valueState, targetState),
            onTap = { offset -> handleTap(scope, dragState, onValueChange, offset) },
        )
    }

    private fun handleTap(
        scope: CoroutineScope,
        dragState: s_2,
        onValueChange: State<(Float) -> Unit>,
        offset: f_2,
    ) {
        // onTap cannot suspend, so the animation is launched as a coroutine in the given scope.
        scope.launch(block = AgeSliderTapAnimation(dragState, onValueChange))
    }
}

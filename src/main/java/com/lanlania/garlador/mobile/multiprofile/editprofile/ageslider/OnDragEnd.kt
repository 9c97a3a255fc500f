/*
 * Forwards the final drag value to whichever end callback the State currently holds.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.runtime.State

private suspend fun onDragEnd(
    onGestureActionEnd: State<(Float) -> Unit>,
    value: Float
) = onGestureActionEnd.value.invoke(value)

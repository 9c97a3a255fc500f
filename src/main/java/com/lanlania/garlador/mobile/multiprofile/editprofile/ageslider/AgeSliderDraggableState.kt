/*
 * Implements p_2 with a dispatchRawDelta that discards every delta.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.foundation.gestures.p_2

class AgeSliderDraggableState : p_2 {
    override fun dispatchRawDelta(delta: Float) {}
}

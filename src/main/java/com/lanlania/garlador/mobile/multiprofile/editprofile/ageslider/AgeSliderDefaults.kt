/*
 * Holds shared defaults for the age slider: a modifier built from 144 dp and a Float spec built
 * from 100.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.animation.core.W_2
import androidx.compose.foundation.layout.w
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object AgeSliderDefaults {
    val sliderModifier = Modifier
        .w(144.dp)
    val animationSpec = W_2<Float>(100)
}

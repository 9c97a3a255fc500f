/*
 * Holds a shared composable lambda that draws a full-width text label, with colour, alignment and
 * a weight-adjusted style, in the receiver scope its caller provides.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.r0.e0
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m

/**
 * As an object, its lambda is created once and reused by every caller instead of being rebuilt on
 * each composition.
 */
internal object ComposableSingletons {
    // Content of the cast screen's AppButton
    val buttonLabel: @Composable (e0.() -> Unit) = {
        Text(
            text = j.a(h.x2),
            modifier = Modifier.fillMaxWidth(),
            color = c.B(),
            textAlign = g.a(),
            style = m.f().copy(
                fontWeight = FontWeight.a()
            )
        )
    }

}

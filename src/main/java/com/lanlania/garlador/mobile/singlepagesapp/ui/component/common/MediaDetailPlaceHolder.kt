/*
 * Fills the area given by the caller's modifier with a background colour and centres a
 * round-capped progress indicator on it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import com.microsoft.clarity.gr.a
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.c

@Composable
fun MediaDetailPlaceholder(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .background(b.a.p),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is passed, so the indicator animates with no end. The Box has no size
        // of its own, so without a sizing modifier it shrinks to the indicator.
        CircularProgressIndicator(
            modifier = Modifier.size(a.l),
            color = c.l,
            strokeCap = StrokeCap.Round
        )
    }
}

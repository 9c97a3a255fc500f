package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import kotlinx.coroutines.delay

/**
 * Draws a yellow highlight over the composable; its opacity grows with the number of
 * recompositions since the last timeout.
 */
fun Modifier.recomposeModifier(): Modifier = composed(
    inspectorInfo = debugInspectorInfo { }
) {
    // A plain array, not state, so counting does not itself trigger recomposition.
    val totalCompositions = remember { arrayOf(0L) }
    val totalCompositionsAtLastTimeout = remember { mutableStateOf(0L) }
    totalCompositions[0]++

    LaunchedEffect(totalCompositionsAtLastTimeout.value) {
        delay(3000)
        totalCompositionsAtLastTimeout.value = totalCompositions[0]
    }

    Modifier.drawWithCache {
        onDrawWithContent {
            drawContent()

            // Change alpha levels depending on how many compositions since last timeout.
            val n = totalCompositions[0] - totalCompositionsAtLastTimeout.value
            // Each recomposition adds 0.1, so 10 recompositions inside one window give an opaque
            // yellow.
            val alpha = (n * 0.1f).coerceIn(0f, 1f)

            // Draw a transparent yellow 'highlight' over the content
            drawRect(
                Color.Yellow.copy(alpha = alpha),
                blendMode = BlendMode.SrcOver
            )
        }
    }
}

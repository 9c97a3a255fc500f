package sdk.main.core.inappmessaging.display

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Scales the content about its centre, e.g. with the fade-in value so it grows as it appears.
 */
fun Modifier.withScale(scale: Float): Modifier = graphicsLayer {
    scaleX = scale
    scaleY = scale
}

/*
 * Adds extra height below content, sized by a Dp state that the insets and layout listeners can
 * update. The effect installs the insets listener on the host view and returns a disposable that
 * removes the current layout listener; it restarts when the view or density changes.
 */
package com.lanlania.garlador.common_app.compose.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import kotlin.jvm.internal.Ref

object ViewOffsetModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val view = LocalView.current
        val density = LocalDensity.current

        // Holds the offset in Dp; reading it inside the layout block makes a change trigger a new
        // layout pass.
        val contentView = remember { mutableStateOf(0.dp) }

        DisposableEffect(view, density) {
            val rectangle = Rect()
            val layoutListenerWrapper = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener?>()
            ViewCompat.setOnApplyWindowInsetsListener(
                view,
                InsetsListener(layoutListenerWrapper, rectangle, density, contentView),
            )
            LayoutListenerDisposable(view, layoutListenerWrapper)
        }

        // The offset is capped at the free height below the content, e.g. maxHeight 800, content
        // 700 and offset 150 give offsetY 100 and a height of 800.
        return modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            val offsetValue = contentView.value.roundToPx()
            val maxOffsetY = constraints.maxHeight - placeable.height
            val offsetY = if (offsetValue > maxOffsetY) maxOffsetY else offsetValue
            // Extra height below the content, limited to the allowed height
            val needHeight = constraints.constrainHeight(placeable.height + offsetY)
            layout(placeable.width, needHeight) {
                // Content stays at the top, so all of the added height sits underneath it.
                placeable.placeRelative(0, 0)
            }
        }
    }
}

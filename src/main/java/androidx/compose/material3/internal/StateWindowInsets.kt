/*
 * WindowInsets that reads every side from insets held in a snapshot MutableState, so each getter
 * delegates to the current insets and the read is visible to Compose snapshot observers. The
 * no-argument constructor starts from zero on all four sides.
 */
package androidx.compose.material3.internal

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class StateWindowInsets(insets: WindowInsets):
  WindowInsets {
  private val insetsState: MutableState<WindowInsets> = mutableStateOf(insets)

  constructor(): this(WindowInsets(0, 0, 0, 0))

  override fun getLeft(density: Density,
      layoutDirection: LayoutDirection): Int = insetsState.value.getLeft(density, layoutDirection)

  override fun getTop(density: Density): Int = insetsState.value.getTop(density)

  override fun getRight(density: Density,
      layoutDirection: LayoutDirection): Int = insetsState.value.getRight(density, layoutDirection)

  override fun getBottom(density: Density): Int = insetsState.value.getBottom(density)
}

package app.screenlayout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.dp
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint

@Composable
fun rememberScreenPadding(screenConfig:ScreenConfiguration):PaddingValues = remember(screenConfig) {
  // The narrowest breakpoint gets 1dp on the sides only; every other width gets 8dp on all sides.
  if (screenConfig.screenWidth.widthDp==ScreenWidthBreakpoint.minimum) {
    PaddingValues(horizontal= 1.dp)
  } else 8F.dp.let { PaddingValues(it) }
}

@Composable
fun <T> rememberGridItems(items:SnapshotStateList<T>, screenConfig:ScreenConfiguration):SnapshotStateList<T> = remember(items.toList(),screenConfig) {
  if (screenConfig.screenWidth.widthDp==ScreenWidthBreakpoint.minimum) {
    items.take(4).toMutableStateList()
  } else items.take(12).toMutableStateList()
}

@Composable
fun rememberColumnCount(screenConfig:ScreenConfiguration):Int = remember(screenConfig) {
  // Widths that match none of the three named breakpoints fall through to 4 columns.
  if (screenConfig.screenWidth.widthDp==ScreenWidthBreakpoint.minimum) {
    1
  } else if (screenConfig.screenWidth.widthDp==ScreenWidthBreakpoint.small) {
    2
  } else if (screenConfig.screenWidth.widthDp==ScreenWidthBreakpoint.medium) {
    3
  } else 4
}

package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarDimens
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

/**
 * Shared layout sizes and spacing.
 */
object LayoutSizes {
    /**
     * Compose state: composables that read .value recompose when it is set. Starts at 1.dp until
     * something assigns it.
     */
    val maxWidthState: MutableState<Dp> = mutableStateOf(1.dp)
    val spacingState: MutableState<Dp> = mutableStateOf(1.dp)
    /**
     * Reading this inside composition subscribes the caller to spacingState, unlike the fixed
     * spacing constant.
     */
    val currentSpacing: Dp
        get() = spacingState.value

    val lineHeight: TextUnit = 1.7.em
    val dimmedAlpha = 0.7f
    val spacing: Dp = 16.dp
    val largeSpacing: Dp = 32.dp
    val smallSpacing: Dp = 8.dp
    val avatarSize: Dp = 42.dp
    val iconButtonSize: Dp = 36.dp
    val rowHeight: Dp = 56.dp
    val minTouchSize: Dp = 48.dp
    val indicatorHeight: Dp = 3.dp
    val disabledAlpha = 0.2f
    /**
     * Only the width is fixed; the height is Dp.Unspecified.
     */
    val tileSize: DpSize = DpSize(66.dp, Dp.Unspecified)

    @Composable
    fun rememberTopBar(): TopBarDimens {
        val windowSizeClass = WindowSizeClassLocal.current
        // Reading the state here subscribes this composable and keys remember, so a new
        // maxWidthState value rebuilds TopBarDimens.
        val topBarValue = maxWidthState.value

        // Recreated whenever the window size class or the state value changes
        return remember(windowSizeClass, topBarValue) {
            TopBarDimens(windowSizeClass, maxWidthState.value.value)
        }
    }

    /**
     * Calculates the content width based on the current window size.
     *
     * Returns the screen width minus twice [spacing] for compact windows,
     * 600.dp for screens at least 1280dp wide and 480.dp otherwise.
     */
    @Composable
    fun resolveContentWidth(): Dp {
        val windowSizeClass = WindowSizeClassLocal.current
        val configuration = LocalConfiguration.current

        // The compact check runs first, so a compact window always follows the screen width. The
        // 1280dp threshold applies only to wider classes.
        return when {
            // Example: a 360dp-wide compact screen gives 360 - 16 * 2 = 328dp.
            windowSizeClass.isCompactWindow() -> {
                (configuration.screenWidthDp).dp - spacing * 2
            }

            configuration.screenWidthDp >= 1280 -> 600.dp
            else -> 480.dp
        }
    }
}

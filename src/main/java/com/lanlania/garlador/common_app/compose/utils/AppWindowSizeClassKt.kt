/*
 * Works out the window's width and height size classes and offers checks on them. The
 * Activity.windowSizeClass getter takes the activity's own value when it has one; otherwise it
 * measures the current window bounds in pixels, converts them to dp, lets Material3 classify the
 * size, and maps the result with toAppWindowSizeClass. calculateAppWindowSizeClass follows the
 * same path outside composition. The composition local carries the result to the UI tree.
 * rememberWindowType instead buckets the configuration's screen width into five tablet-style
 * steps.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package com.lanlania.garlador.common_app.compose.utils

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.window.layout.WindowMetricsCalculator
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose

/**
 * With neverEqualPolicy, every value provided here recomposes its readers, even one equal to the
 * last. Readers with no provider above them get compact width and compact height.
 */
val WindowSizeClassLocal = compositionLocalOf(
    neverEqualPolicy()
) { AppWindowSizeClass(AppWindowWidthSizeClass.Compact, AppWindowHeightSizeClass.Compact) }

/**
 * The same compact and compact default, built the first time it is read.
 */
val lazyDefaultWindowSize = lazy {
    AppWindowSizeClass(AppWindowWidthSizeClass.Compact, AppWindowHeightSizeClass.Compact)
}

/**
 * Remember the [AppWindowSizeClass] for the arrangement of the app's UI.
 * @return the activity's own [AppWindowSizeClass] if it provides one, otherwise one
 * calculated from the current window metrics
 */
val Activity.windowSizeClass: AppWindowSizeClass
    @Composable
    get() {
        // This is null when the activity is not a BaseActivityAppCompose or when its call returns
        // null; both cases fall through to measuring.
        var sizeClass = (this as? BaseActivityAppCompose)?.getWindowSizeInfo()
        if (sizeClass == null) {
            // Read so that a configuration change recomposes the caller
            LocalConfiguration.current
            val density = LocalDensity.current
            // The bounds are in pixels, so the density is needed to turn them into dp.
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
            val windowSize = WindowSizeClass.calculateFromSize(
                with(density) { bounds.toComposeRect().size.toDpSize() }
            )
            // Keyed on the Material3 class, so the conversion reruns only when that class changes,
            // not on every pixel of a resize.
            sizeClass = remember(windowSize) {
                windowSize.toAppWindowSizeClass()
            }
        }
        return sizeClass
    }

fun AppWindowWidthSizeClass.isCompactWidth(): Boolean {
    return this == AppWindowWidthSizeClass.Compact
}

fun AppWindowSizeClass.isCompactWindow(): Boolean {
    // Either compact dimension is enough. For example, a phone in landscape with Medium width and
    // Compact height counts as compact.
    return widthSizeClass == AppWindowWidthSizeClass.Compact ||
            heightSizeClass == AppWindowHeightSizeClass.Compact
}

/**
 * The getter's JVM name would otherwise be isCompactWindow and clash with the extension function
 * of the same signature.
 */
@get:JvmName("isCompactWindowValue")
val AppWindowSizeClass.isCompactWindow: Boolean get() = isCompactWindow()

/** [isCompactWindow] of [windowSizeClass], called as a plain function. */
@JvmName("isCompactWindowOf")
fun isCompactWindow(windowSizeClass: AppWindowSizeClass): Boolean = windowSizeClass.isCompactWindow()

fun AppWindowWidthSizeClass.isMediumWidth(): Boolean {
    return this == AppWindowWidthSizeClass.Medium
}
fun AppWindowSizeClass.isMediumWidth(): Boolean {
    return widthSizeClass == AppWindowWidthSizeClass.Medium
}

fun AppWindowSizeClass.isExpandedWidth(): Boolean {
    return widthSizeClass == AppWindowWidthSizeClass.Expanded
}

@Composable
fun rememberWindowType(): GridInfo {
    val configuration = LocalConfiguration.current
    return GridInfo(
        when {
            // Reading screenWidthDp ties the result to the configuration. For example, 700 dp
            // gives SmallTablet, 1024 gives LargeTablet, and 1280 or more gives XlargeTablet.
            configuration.screenWidthDp < 600 -> WindowType.Compact
            configuration.screenWidthDp in 600 until 800 -> WindowType.SmallTablet
            configuration.screenWidthDp in 800 until 1024 -> WindowType.MediumTablet
            configuration.screenWidthDp in 1024 until 1280 -> WindowType.LargeTablet
            else -> WindowType.XlargeTablet
        }
    )
}

/**
 * This version needs no composition. It takes the density from the activity's resources instead of
 * LocalDensity.
 */
fun calculateAppWindowSizeClass(activity: Activity): AppWindowSizeClass {
    val density = Density(activity)
    val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
    return WindowSizeClass.calculateFromSize(
        with(density) { bounds.toComposeRect().size.toDpSize() }
    ).toAppWindowSizeClass()
}

fun WindowSizeClass.toAppWindowSizeClass(): AppWindowSizeClass {
    // Any width class other than Compact or Medium becomes Expanded, and the height mapping below
    // does the same.
    val widthWindowSizeClass = when (widthSizeClass) {
        WindowWidthSizeClass.Compact -> AppWindowWidthSizeClass.Compact
        WindowWidthSizeClass.Medium -> AppWindowWidthSizeClass.Medium
        else -> AppWindowWidthSizeClass.Expanded
    }
    val heightWindowSizeClass = when (heightSizeClass) {
        WindowHeightSizeClass.Compact -> AppWindowHeightSizeClass.Compact
        WindowHeightSizeClass.Medium -> AppWindowHeightSizeClass.Medium
        else -> AppWindowHeightSizeClass.Expanded
    }

    return AppWindowSizeClass(widthWindowSizeClass, heightWindowSizeClass)
}

/** The window size class of the screen, as the theme provides it (the same local as [WindowSizeClassLocal]). */
val LocalAppWindowSizeClass get() = WindowSizeClassLocal

/** A window with a compact height and a wider width: a phone turned sideways. */
val AppWindowSizeClass.isLandscape: Boolean
    get() = heightSizeClass == AppWindowHeightSizeClass.Compact && widthSizeClass != AppWindowWidthSizeClass.Compact

/** [isMediumWidth] as a property. */
val AppWindowSizeClass.isMediumWidthWindow: Boolean get() = isMediumWidth()

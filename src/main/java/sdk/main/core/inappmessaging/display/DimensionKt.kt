/*
 * Provides pixel, dp and percent conversions, system bar size lookups and a Compose modifier that
 * pads content away from the status and navigation bars. The conversions feed Dimension.toDp. The
 * bar size helpers read platform dimension resources, and the modifier uses them on API 23 and
 * below, where it estimates padding instead of reading real insets.
 */
@file:JvmName("DimensionKt")

package sdk.main.core.inappmessaging.display

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewTreeObserver

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import sdk.main.core.inappmessaging.display.mraid.Orientation

fun Float.pxToDp(metrics: DisplayMetrics): Float {
    // Dividing by density gives dp, so 300px at density 3 is 100dp.
    return this / metrics.density
}

fun Float.percentToPx(metrics: DisplayMetrics, isWidth: Boolean): Float {
    // The percentage scales the full screen size on the chosen axis, so 25 percent of a 1080-pixel
    // width is 270 pixels.
    return this / 100 * when {
        isWidth -> metrics.widthPixels
        else -> metrics.heightPixels
    }
}

fun Resources.isSmartPhone(): Boolean {
    // A smallest width of 600dp is the threshold that separates phones from larger devices.
    return configuration.smallestScreenWidthDp < 600
}

fun Resources.getStatusBarSizePx(): Int {
    return getSizePx("status_bar_height")
}

fun Resources.getStatusBarSizeDp(): Float {
    return getSizeDp("status_bar_height")
}

fun Resources.getNavigationBarSizePx(orientation: Orientation): Int {
    var result = "navigation_bar_height"
    // Only phones in landscape read the width resource, because there the bar's thickness runs
    // horizontally.
    if (isSmartPhone()) {
        if (orientation == Orientation.Landscape || orientation == Orientation.LandscapeReverse) {
            result = "navigation_bar_width"
        }
    }
    return getSizePx(result)
}

fun Resources.getNavigationBarSizeDp(orientation: Orientation): Float {
    var result = "navigation_bar_height"
    if (isSmartPhone()) {
        if (orientation == Orientation.Landscape || orientation == Orientation.LandscapeReverse) {
            result = "navigation_bar_width"
        }
    }
    return getSizeDp(result)
}

fun Resources.getSizePx(key: String): Int {
    // getIdentifier returns 0 when the resource does not exist, so an unknown key yields 0 pixels
    // instead of an exception.
    val resourceId: Int = getIdentifier(key, "dimen", "android")
    return if (resourceId > 0) {
        getDimensionPixelSize(resourceId)
    } else 0
}

fun Resources.getSizeDp(key: String): Float {
    val sizePx = getSizePx(key)
    return Dimension(sizePx.toFloat(), UnitType.PX).toDp(this.displayMetrics).value
}

@Composable
fun Modifier.safeInsetsPadding(
    activity: Activity,
    displayMetrics: DisplayMetrics
): Modifier {
    // API 31 and up use the built-in Compose safe drawing insets.
    return if (Build.VERSION.SDK_INT > 30) {
        safeDrawingPadding()
    } else {
        if (Build.VERSION.SDK_INT > 23) {
            // For API 24 to 30, the root insets are kept in state and refreshed on every global
            // layout, so padding recomposes when the bars or the orientation change. The listener
            // is removed when the composable leaves.
            val insetsState = remember {
                mutableStateOf(activity.window.decorView.rootWindowInsets)
            }
            DisposableEffect(Unit) {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    insetsState.value = activity.window.decorView.rootWindowInsets
                }
                val observer = activity.window.decorView.viewTreeObserver
                observer.addOnGlobalLayoutListener(listener)
                onDispose {
                    activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
            val insets = insetsState.value
            // Insets are null before the view is attached, and in that case every side gets zero
            // padding.
            padding(
                start = Dimension(
                    (insets?.systemWindowInsetLeft ?: 0).toFloat(),
                    UnitType.PX
                ).toDp(displayMetrics),
                top = Dimension(
                    (insets?.systemWindowInsetTop ?: 0).toFloat(),
                    UnitType.PX
                ).toDp(displayMetrics),
                end = Dimension(
                    (insets?.systemWindowInsetRight ?: 0).toFloat(),
                    UnitType.PX
                ).toDp(displayMetrics),
                bottom = Dimension(
                    (insets?.systemWindowInsetBottom ?: 0).toFloat(),
                    UnitType.PX
                ).toDp(displayMetrics),
            )
        } else {
            // API 23 and below estimate padding from bar resource sizes and orientation rather
            // than from actual insets.
            val orientation = Orientation.fromAndroidActivity(activity)
            val resources = activity.resources
            val statusBarHeight = resources.getStatusBarSizeDp()
            val navigationBarHeight = resources.getNavigationBarSizeDp(orientation)
            // The four values map to start, top, end and bottom. For example, a phone in landscape
            // with a 48dp navigation bar gets end 48 and bottom 0, while a tablet gets bottom 48
            // and end 0.
            val (statusBarHorizontalPadding, statusBarVerticalPadding, navigationBarHorizontalPadding, navigationBarVerticalPadding) = when (orientation) {
                Orientation.Portrait, Orientation.PortraitReverse, Orientation.Unspecified -> listOf(
                    0f,
                    statusBarHeight,
                    0f,
                    navigationBarHeight
                )
                Orientation.Landscape, Orientation.LandscapeReverse -> {
                    // Phones put the navigation bar at the side in landscape, tablets keep it at the bottom.
                    listOf(
                        0f,
                        statusBarHeight,
                        if (!resources.isSmartPhone()) 0f else navigationBarHeight,
                        if (resources.isSmartPhone()) 0f else navigationBarHeight
                    )
                }
            }
            padding(
                start = statusBarHorizontalPadding.dp,
                top = statusBarVerticalPadding.dp,
                end = navigationBarHorizontalPadding.dp,
                bottom = navigationBarVerticalPadding.dp,
            )
        }
    }
}

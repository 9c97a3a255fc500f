/*
 * Turns the display rotation into an MRAID orientation and parses MRAID names back. Reverse
 * entries share their plain entry's value, so fromString, which takes the first match in
 * declaration order, gives Portrait or Landscape and never a reverse entry.
 */
package sdk.main.core.inappmessaging.display.mraid

import android.app.Activity
import android.view.Surface

/**
 * Screen orientation as MRAID names it.
 */
enum class Orientation(val value: String) {
    Portrait("portrait"),
    PortraitReverse("portrait"),
    Landscape("landscape"),
    LandscapeReverse("landscape"),
    Unspecified("none");

    companion object {
        /**
         * From the display rotation: 0 and 180 degrees are portrait, 90 and 270 landscape.
         */
        @Suppress("DEPRECATION")
        fun fromAndroidActivity(activity: Activity): Orientation =
            when (activity.windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> Portrait
                Surface.ROTATION_90 -> Landscape
                Surface.ROTATION_180 -> PortraitReverse
                Surface.ROTATION_270 -> LandscapeReverse
                else -> Unspecified
            }

        /**
         * Case is ignored, so "LANDSCAPE" gives Landscape; null or an unknown name gives
         * Unspecified.
         */
        fun fromString(value: String?): Orientation =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unspecified
    }
}

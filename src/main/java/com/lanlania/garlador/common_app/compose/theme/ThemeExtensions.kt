/*
 * Wraps Compose content in the app theme from either an Activity or a Fragment. Each overload
 * forwards isFilmDidi, a window size class and isLight to the four-argument ApplicationTheme. The
 * kid and adult variants fix isFilmDidi to false or true and lay content out inside Rtl.
 */
package com.lanlania.garlador.common_app.compose.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass

/**
 * The window size class is computed from the activity unless passed. The default isLight is always
 * false, because "mainbrand" does not contain "altbrand"; callers must pass true explicitly.
 */
@Composable
fun ApplicationTheme(
    activity: Activity,
    isFilmDidi: Boolean,
    windowSizeClass: AppWindowSizeClass = calculateAppWindowSizeClass(activity),
    isLight: Boolean = "mainbrand".contains("altbrand"),
    content: @Composable () -> Unit
) {
    ApplicationTheme(isFilmDidi, windowSizeClass, isLight, content)
}

/**
 * If the fragment has no activity yet, for example before it is attached, windowSizeClass defaults
 * to null and that null is forwarded unchanged.
 */
@Composable
fun ApplicationTheme(
    fragment: Fragment,
    isFilmDidi: Boolean,
    windowSizeClass: AppWindowSizeClass? = fragment.activity?.let { calculateAppWindowSizeClass(it) },
    isLight: Boolean = "mainbrand".contains("altbrand"),
    content: @Composable () -> Unit
) {
    ApplicationTheme(isFilmDidi, windowSizeClass, isLight, content)
}

@Composable
fun AppKidTheme(
    activity: Activity,
    windowSizeClass: AppWindowSizeClass = calculateAppWindowSizeClass(activity),
    content: @Composable () -> Unit
) {
    // The kid theme is the non-FilmDidi variant. isLight always comes from "mainbrand".contains("altbrand") here, while
    // ApplicationTheme lets callers override it. Content is laid out inside Rtl.
    ApplicationTheme(false, windowSizeClass, "mainbrand".contains("altbrand")) {
        Rtl { content() }
    }
}

/**
 * Fragment form of the kid theme, with the same nullable window size class default as the Fragment
 * ApplicationTheme.
 */
@Composable
fun AppKidTheme(
    fragment: Fragment,
    windowSizeClass: AppWindowSizeClass? = fragment.activity?.let { calculateAppWindowSizeClass(it) },
    content: @Composable () -> Unit
) {
    ApplicationTheme(false, windowSizeClass, "mainbrand".contains("altbrand")) {
        Rtl { content() }
    }
}

/**
 * The adult variant differs from the kid theme only by passing isFilmDidi = true. isLight is again
 * fixed to false and cannot be overridden.
 */
@Composable
fun AppAdultTheme(
    activity: Activity,
    windowSizeClass: AppWindowSizeClass = calculateAppWindowSizeClass(activity),
    content: @Composable () -> Unit
) {
    ApplicationTheme(true, windowSizeClass, "mainbrand".contains("altbrand")) {
        Rtl { content() }
    }
}

/**
 * Fragment form of the adult theme; windowSizeClass is null when the fragment has no activity.
 */
@Composable
fun AppAdultTheme(
    fragment: Fragment,
    windowSizeClass: AppWindowSizeClass? = fragment.activity?.let { calculateAppWindowSizeClass(it) },
    content: @Composable () -> Unit
) {
    ApplicationTheme(true, windowSizeClass, "mainbrand".contains("altbrand")) {
        Rtl { content() }
    }
}

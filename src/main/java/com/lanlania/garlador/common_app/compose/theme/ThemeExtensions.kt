package com.lanlania.garlador.common_app.compose.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.microsoft.clarity.am.a
import com.microsoft.clarity.tj.c
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass

@Composable
fun ApplicationTheme(
    activity: Activity,
    isFilmDidi: Boolean,
    windowSizeClass: a = calculateAppWindowSizeClass(activity),
    isLight: Boolean = c.e(),
    content: @Composable () -> Unit
) {
    ApplicationTheme(isFilmDidi, windowSizeClass, isLight, content)
}

@Composable
fun ApplicationTheme(
    fragment: Fragment,
    isFilmDidi: Boolean,
    windowSizeClass: a? = fragment.activity?.let { calculateAppWindowSizeClass(it) },
    isLight: Boolean = c.e(),
    content: @Composable () -> Unit
) {
    ApplicationTheme(isFilmDidi, windowSizeClass, isLight, content)
}

@Composable
fun AppKidTheme(
    activity: Activity,
    windowSizeClass: a = calculateAppWindowSizeClass(activity),
    content: @Composable () -> Unit
) {
    // The kid theme is the non-FilmDidi variant. isLight always comes from c.e() here, while
    // ApplicationTheme lets callers override it. Content is laid out inside Rtl.
    ApplicationTheme(false, windowSizeClass, c.e()) {
        Rtl { content() }
    }
}

@Composable
fun AppAdultTheme(
    activity: Activity,
    windowSizeClass: a = calculateAppWindowSizeClass(activity),
    content: @Composable () -> Unit
) {
    // Same as AppKidTheme except that the FilmDidi colors are used.
    ApplicationTheme(true, windowSizeClass, c.e()) {
        Rtl { content() }
    }
}

@Composable
fun AppAdultTheme(
    fragment: Fragment,
    windowSizeClass: a? = fragment.activity?.let { calculateAppWindowSizeClass(it) },
    content: @Composable () -> Unit
) {
    ApplicationTheme(true, windowSizeClass, c.e()) {
        Rtl { content() }
    }
}

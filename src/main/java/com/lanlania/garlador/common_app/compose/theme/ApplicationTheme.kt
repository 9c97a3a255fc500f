/*
 * Picks the app's color scheme from two flags: isLight chooses LightColorScheme and otherwise
 * DarkColorScheme, and every branch gives the same result for either isFilmDidi value. The
 * composable form memoizes the scheme across recompositions.
 */
package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.compose.AppColorScheme
import app.ui.compose.DarkColorScheme
import app.ui.compose.LightColorScheme

/**
 * The default for this composition local, used when no provider is above a reader, is the dark
 * scheme.
 */
val LocalApplicationColors = staticCompositionLocalOf { selectApplicationColors(isFilmDidi = false, isLight = false) }

internal fun selectApplicationColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): AppColorScheme = createColors(isFilmDidi, isLight)

private fun createColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): AppColorScheme = when {
    // Both isFilmDidi rows build the same scheme as the matching non-FilmDidi rows.
    isFilmDidi && isLight  -> LightColorScheme()
    isFilmDidi && !isLight -> DarkColorScheme()
    !isFilmDidi && isLight -> LightColorScheme()
    else                   -> DarkColorScheme()
}

/**
 * The remember call is keyed on both flags, so a new scheme object is built only when one of them
 * changes.
 */
@Composable
fun applicationColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): AppColorScheme = remember(isFilmDidi, isLight) {
    createColors(isFilmDidi, isLight)
}

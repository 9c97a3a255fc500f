package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.microsoft.clarity.yl.a
import com.microsoft.clarity.yl.e
import com.microsoft.clarity.yl.f
import com.microsoft.clarity.yl.i
import com.microsoft.clarity.yl.j

/**
 * Fallback when no provider is present: the non-FilmDidi dark colors.
 */
val LocalApplicationColors = staticCompositionLocalOf { selectApplicationColors(isFilmDidi = false, isLight = false) }

internal fun selectApplicationColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): a = createColors(isFilmDidi, isLight)

private fun createColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): a = when {
    isFilmDidi && isLight  -> f()
    isFilmDidi && !isLight -> e()
    !isFilmDidi && isLight -> j()
    else                   -> i()
}

@Composable
fun applicationColors(
    isFilmDidi: Boolean,
    isLight: Boolean
): a = remember(isFilmDidi, isLight) {
    createColors(isFilmDidi, isLight)
}

/*
 * Builds the app's Compose theme: ApplicationTheme forwards to ApplicationThemeInternal, which
 * picks colours and typography from the dark flag, provides colours and window size as composition
 * locals, then wraps content in Material 3 MaterialTheme. AppAdultTheme fixes the dark flag and
 * applies Rtl; isLight reads the provided colours back.
 */
package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.compose.TypographyDefaults
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.lazyDefaultWindowSize

@Composable
internal fun ApplicationTheme(
    isDarkTheme: Boolean,
    windowSize: AppWindowSizeClass? = null,
    dynamicColor: Boolean = "mainbrand".contains("altbrand"),
    content: @Composable () -> Unit,
) {
    ApplicationThemeInternal(
        isDarkTheme,
        windowSize,
        dynamicColor,
        content
    )
}

@Composable
internal fun ApplicationThemeInternal(
    isDark: Boolean,
    windowSize: AppWindowSizeClass?,
    dynamicColor: Boolean,
    content: @Composable () -> Unit
) {
    // The first flag picks the colour set (FilmDidi or not), the second its light variant.
    val colorScheme = applicationColors(isDark, dynamicColor)

    // Dark uses the standard typography; light uses the alternative set.
    val typography = if (isDark) TypographyDefaults.typography else TypographyDefaults.altTypography

    CompositionLocalProvider(
        LocalApplicationColors provides colorScheme,
        WindowSizeClassLocal provides (windowSize ?: lazyDefaultWindowSize.value),
    ) {

        androidx.compose.material3.MaterialTheme(
            colorScheme = colorScheme.toMaterialColorScheme(),
            typography = typography,
            shapes = getShapes(),
            content = content
        )
    }
}

@Composable
fun AppAdultTheme(
    windowSize: AppWindowSizeClass? = null,
    content: @Composable () -> Unit
) {
     // dynamicColor keeps its default, false.
     ApplicationTheme(
        isDarkTheme = true,
        windowSize = windowSize
    ) {
        Rtl {
            content()
        }
    }
}


@Composable
fun MaterialTheme.isLight(): Boolean {
    // Reads LocalApplicationColors, not the receiver, so it reflects the isDark flag given to
    // ApplicationThemeInternal.
    return !LocalApplicationColors.current.isDark
}

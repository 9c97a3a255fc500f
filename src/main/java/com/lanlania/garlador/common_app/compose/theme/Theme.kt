package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.microsoft.clarity.am.a
import com.microsoft.clarity.yl.n
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowsSize
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.compactSize

@Composable
internal fun ApplicationTheme(
    isDarkTheme: Boolean,
    windowSize: a? = null,
    dynamicColor: Boolean = com.microsoft.clarity.tj.c.e(),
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
    windowSize: a?,
    dynamicColor: Boolean,
    content: @Composable () -> Unit
) {
    // The color scheme takes the inverse flag, so a dark theme passes shouldLight as false.
    val colorScheme = applicationColors(dynamicColor, shouldLight = !isDark)

    // Typography depends on the dark flag as well as the colors.
    val typography = if (isDark) n.c() else n.d()

    CompositionLocalProvider(
        LocalApplicationColors provides colorScheme,
        LocalAppWindowsSize provides (windowSize ?: compactSize),
    ) {

        MaterialTheme(
            colors = colorScheme.q(),
            typography = typography,
            shapes = getShapes(),
            content = content
        )
    }
}

@Composable
fun AppAdultTheme(
    windowSize: a? = null,
    content: @Composable () -> Unit
) {
     // Always dark, and dynamicColor keeps ApplicationTheme's default.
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
    return MaterialTheme.colors.isLight
}

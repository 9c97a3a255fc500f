package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.compose.AppColorScheme
import com.lanlania.garlador.common_app.compose.utils.Rtl

/** The colour scheme [ApplicationTheme] provides (the same local as [LocalApplicationColors]). */
val LocalColorScheme: ProvidableCompositionLocal<AppColorScheme> get() = LocalApplicationColors

/**
 * Reads the current theme: the role colours, and the Material scheme, typography and shapes that
 * [ApplicationTheme] sets up.
 */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.shapes
}

/** The app's theme around [content], laid out right to left as [AppAdultTheme] does. */
@Composable
fun AppTheme(
    darkTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    ApplicationTheme(isDarkTheme = darkTheme) {
        Rtl { content() }
    }
}

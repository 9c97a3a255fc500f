/*
 * Wraps composable content in a MaterialTheme built from an AppColorScheme, the given typography
 * and AppShapes.shapes. Because it is itself a composable function type, an instance can go
 * wherever a @Composable () -> Unit is expected.
 */
package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.AppShapes

class ThemedContentWrapper(
    val colorScheme: AppColorScheme,
    val typography: Typography,
    val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val materialColorScheme = colorScheme.toMaterialColorScheme()

        MaterialTheme(
            colorScheme = materialColorScheme,
            shapes = AppShapes.shapes,
            typography = typography,
            content = content
        )
    }
}

package container

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal

/**
 * Screen-level theme wrapper: hands on to [AppAdultTheme], keeping the window size class the
 * caller's composition already provides.
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    AppAdultTheme(windowSize = WindowSizeClassLocal.current, content = content)
}

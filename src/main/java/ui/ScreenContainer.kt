package ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal

/**
 * Screen-level theme wrapper inside an already themed tree: hands on to [AppAdultTheme], keeping
 * the window size class the caller's composition provides.
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    AppAdultTheme(windowSize = WindowSizeClassLocal.current, content = content)
}

/** Fragment-level theme wrapper: hands on to [ApplicationTheme] with the same arguments. */
@Composable
fun ScreenContainer(
    fragment: Fragment,
    isFilmDidi: Boolean,
    windowSizeClass: AppWindowSizeClass?,
    isLight: Boolean,
    content: @Composable () -> Unit,
) {
    ApplicationTheme(fragment, isFilmDidi, windowSizeClass, isLight, content)
}

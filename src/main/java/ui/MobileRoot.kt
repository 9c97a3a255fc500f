package ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

/**
 * The app theme around a fragment's content; a null [windowSizeClass] is worked out from the
 * fragment's activity.
 */
@Composable
fun MobileRoot(fragment: Fragment, windowSizeClass: AppWindowSizeClass?, content: @Composable () -> Unit) {
    if (windowSizeClass != null) ApplicationTheme(fragment, true, windowSizeClass, content = content)
    else ApplicationTheme(fragment, true, content = content)
}

package dialog

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass

/**
 * Draws a fragment's dialog content in the app theme; without [windowSize] the size class is
 * measured from the fragment's activity.
 */
@Composable
fun Fragment.showDialogInFragment(
    isFilmDidi: Boolean,
    windowSize: AppWindowSizeClass? = null,
    isLight: Boolean = false,
    content: @Composable () -> Unit,
) {
    ApplicationTheme(this, isFilmDidi, windowSize ?: activity?.let { calculateAppWindowSizeClass(it) }, isLight, content)
}

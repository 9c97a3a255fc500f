package evrilin

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass

/**
 * Shows a fragment's content in the app's theme; a null window size is worked out from the
 * fragment's activity.
 */
@Composable
fun showInFragment(fragment: Fragment, windowSize: AppWindowSizeClass?, content: @Composable () -> Unit) {
    ApplicationTheme(fragment, true, windowSize ?: fragment.activity?.let { calculateAppWindowSizeClass(it) }, content = content)
}

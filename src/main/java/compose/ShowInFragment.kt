package compose

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import dialog.showDialogInFragment

/** Draws the fragment's content in the app theme ([dialog.showDialogInFragment]). */
@Composable
fun Fragment.showInFragment(windowSize: AppWindowSizeClass?, content: @Composable () -> Unit) {
    showDialogInFragment(true, windowSize, false, content)
}

package dialogs

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import dialog.showDialogInFragment as showInTheme

/** [dialog.showDialogInFragment] for a fragment named as the first argument. */
@Composable
fun showDialogInFragment(
    fragment: Fragment,
    canClearable: Boolean,
    windowSize: AppWindowSizeClass?,
    goodPadding: Boolean,
    content: @Composable () -> Unit,
) {
    fragment.showInTheme(canClearable, windowSize, goodPadding, content)
}

package dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

/**
 * Shows [content] over the fragment's window in the app theme, at the bottom as a sheet or in the
 * centre; back calls [onDismiss] when the dialog wants back handled and has one.
 */
@Composable
fun showDialogInFragment(
    fragment: Fragment,
    needsBackFunctionality: Boolean,
    onDismiss: (() -> Unit)?,
    isBottomSheet: Boolean,
    content: @Composable () -> Unit,
) {
    ApplicationTheme(fragment, true) {
        if (needsBackFunctionality && onDismiss != null) BackHandler(onBack = onDismiss)
        Box(Modifier.fillMaxSize(), contentAlignment = if (isBottomSheet) Alignment.BottomCenter else Alignment.Center) {
            content()
        }
    }
}

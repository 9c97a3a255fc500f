package fragmentcompose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

/** A fragment that answers a back press itself; true when it took the press. */
interface BackPressOwner {
    fun onBackPressed(): Boolean
}

/**
 * Draws a fragment's dialog content in the app theme. With [customBackPress] a back press goes to
 * the fragment first ([BackPressOwner]); what it does not take closes the page.
 */
@Composable
fun Fragment.ShowDialogInFragment(customBackPress: Boolean = false, content: @Composable () -> Unit) {
    ApplicationTheme(this, true) {
        if (customBackPress) {
            BackHandler {
                if ((this as? BackPressOwner)?.onBackPressed() != true) parentFragmentManager.popBackStack()
            }
        }
        content()
    }
}

/** Content laid over the page's whole area. */
@Composable
fun ShowInFragment(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

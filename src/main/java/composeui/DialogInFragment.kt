package composeui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import dialog.showDialogInFragment

/** Draws [fragment]'s dialog content in the app theme ([dialog.showDialogInFragment]). */
@Composable
fun DialogInFragment(
    fragment: Fragment,
    isFilmDidi: Boolean,
    windowSize: AppWindowSizeClass?,
    isLight: Boolean,
    content: @Composable () -> Unit,
) {
    fragment.showDialogInFragment(isFilmDidi, windowSize, isLight, content)
}

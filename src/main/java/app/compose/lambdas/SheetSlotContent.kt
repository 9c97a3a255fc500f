/*
 * Picks one of three composable bodies when invoked; captured must have the type that kind
 * expects, or the cast throws a ClassCastException.
 */
package app.compose.lambdas

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.compose2.VpnDialogs
import app.lambdas.Dismissible
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAction
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAllAction
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType

// Composable slot whose content is picked by [kind]; [captured] holds what that content needs.
internal class SheetSlotContent(val captured: Any, val kind: Int) {
    @Composable
    operator fun invoke() { when (kind) {
    // Kind 0 shows a string looked up by raw resource id, in the body style's subtitle style.
    0 -> Text(text=stringResource(2132082782), style=(captured as GiftCodeBodyStyle).subtitleStyle)
    // Kind 1 runs the captured composable with the theme's onSurface as its default content color.
    1 -> CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
        (captured as @Composable () -> Unit)()
    }
    else -> { val c = captured as Dismissible
        // Any other kind shows the label warning dialog; remember(c) keeps both dismiss actions
        // until the Dismissible changes.
        VpnDialogs.showVpnDialog(type=VpnDialogType.VpnLabelWarning , dismissAction=remember(c) { KidsDialogDismissAction(c) }, dismissAllAction=remember(c) { KidsDialogDismissAllAction(c) })
    }
} }
}

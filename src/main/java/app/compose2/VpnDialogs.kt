/*
 * Builds three VPN-related message dialogs on top of messageDialog. Each adds one full-width,
 * info-colored button that calls onButtonClick. showVpnDialog picks one of them from a
 * VpnDialogType and forwards the modifier and callbacks to it. The restart variant takes no
 * dismiss callback and passes null as onClose.
 */
package app.compose2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.config.AppFlags
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.vpn_bottom_sheet_mo.R
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType

@Composable
fun showVpnLabelWarning(
    modifier: Modifier,
    onButtonClick: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    messageDialog(
        modifier,
        stringResource(R.string.vpn_label_warning),
        null,
        {
            ButtonWithIcons(
                modifier = Modifier.fillMaxWidth(),
                onClick = onButtonClick,
                colors = infoButtonColors(),
                textRes = 2132082933,
            )
        },
        onDismiss,
    )
}

@Composable
fun showRestartDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    // The message depends on AppFlags.useDefaultRestartMessage, read during composition: true
    // shows restart_warning and false shows dark_restart_warning.
    val label2 = if (AppFlags.useDefaultRestartMessage) {
        stringResource(R.string.restart_warning)
    } else {
        stringResource(R.string.dark_restart_warning)
    }

    // onClose is null here, so onButtonClick is the only callback this dialog receives.
    messageDialog(
        modifier, label2,
        null,
        {
            ButtonWithIcons(
                modifier = Modifier.fillMaxWidth(),
                onClick = onButtonClick,
                colors = infoButtonColors(),
                textRes = 2132083999,
            )
        },
        null,
    )
}

@Composable
fun showStartWithVpnWarning(
    modifier: Modifier,
    onButtonClick: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // Shows the same restart_warning text as the default restart dialog, but keeps onDismiss.
    messageDialog(
        modifier,
        stringResource(R.string.restart_warning),
        null,
        {
            ButtonWithIcons(
                modifier = Modifier.fillMaxWidth(),
                onClick = onButtonClick,
                colors = infoButtonColors(),
                textRes = 2132082933,
            )
        },
        onDismiss,
    )
}

@Composable
fun showVpnDialog(
    modifier: Modifier = Modifier,
    dialogType: VpnDialogType,
    onButtonClick: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // The when covers the three VpnDialogType cases; only the Restart branch does not forward
    // onDismiss.
    when (dialogType) {
        VpnDialogType.VpnLabelWarning -> {
            showVpnLabelWarning(modifier, onButtonClick, onDismiss)
        }

        VpnDialogType.Restart -> {
            showRestartDialog(modifier, onButtonClick)
        }

        VpnDialogType.StartWithVpnWarning -> {
            showStartWithVpnWarning(modifier, onButtonClick, onDismiss)
        }
    }
}

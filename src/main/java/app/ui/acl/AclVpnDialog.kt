/*
 * Shows a dialog that stacks an ACL message, an optional VPN message, a navy divider and a
 * full-width back button inside AppDialogContainer. Both messages and the button label use
 * DialogStyles.messageStyle and the disabled text color. The container's content slot and the
 * button label are shared lambdas from DialogSingletons.
 */
package app.ui.acl

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppDialogContainer
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.layout.Spacer

/**
 * Only the container receives modifier. A whitespace-only vpnMessage such as "  " counts as blank
 * and is not shown.
 */
@Composable
fun show(
    modifier: Modifier,
    aclMessage: String,
    vpnMessage: String,
    onBackClicked: () -> Unit
) {
    // The content slot gets an empty lambda, so everything visible here comes from body.
    AppDialogContainer(
        modifier = modifier,
        content = DialogSingletons.containerLambda,
        body = {
            val messageStyle = DialogStyles.messageStyle

            // ACL message
            Text(
                text = aclMessage,
                modifier = Modifier.fillMaxWidth(),
                color = LocalColorScheme.current.disabledTextColor(),
                style = messageStyle
            )

            // Spacing
            Spacer(modifier = Modifier.height(20.dp))

            // VPN message, only when not blank
            if (vpnMessage.isNotBlank()) {
                // The 20 dp spacer above stays even when this text is skipped, so a blank
                // vpnMessage still leaves that gap before the divider.
                Text(
                    text = vpnMessage,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalColorScheme.current.disabledTextColor(),
                    style = messageStyle
                )
            }

            // Divider
            androidx.compose.material3.HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                color = ColorPalette.navy
            )

            // Back button
            TextButton(
                onClick = onBackClicked,
                modifier = Modifier.fillMaxWidth(),
                content = DialogSingletons.buttonTextLambda
            )
        }
    )
}

/*
 * Builds a message dialog whose body is a row of two buttons: an action button and a close button.
 * The title becomes the dialog message, falling back to a string resource when null. onClose goes
 * to messageDialog separately from the close button's onButtonCloseClicked.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons

/**
 * Expression body: the result is whatever messageDialog returns, with spec always null.
 */
@Composable
fun dialogWithButtons(
    modifier: Modifier = Modifier,
    title: String?,
    buttonText: String,
    onButtonClicked: () -> Unit,
    onClose: () -> Unit,
    onButtonCloseClicked: () -> Unit
) =
    messageDialog(
        modifier = modifier,
        message = title ?: stringResource(R.string.all_optional2),
        spec = null,
        onClose = onClose,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Read once and applied to both buttons so they share one height.
                val height = dimensionResource(R.dimen.dialog_button_horizontal_padding)
                // Both buttons take weight 1 with fill, so they split the row width equally after
                // the 18dp gap.
                ButtonWithIcons(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .height(height),
                    colors = infoButtonColors(),
                    text = buttonText,
                    onClick = onButtonClicked
                )

                // Its label comes from a string resource, not caller text, and it calls
                // onButtonCloseClicked rather than onClose.
                ButtonWithIcons(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .height(height),
                    colors = successButtonColors(),
                    textRes = R.string.close,
                    onClick = onButtonCloseClicked
                )
            }
        }
    )

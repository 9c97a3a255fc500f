/*
 * Renders a titled message dialog with a large centered image, the message text centered in white,
 * and then optional caller content such as buttons. showMessageDialog calls messageDialog with an
 * empty content block. messageDialog passes everything into AppDialog, taking sizes and the
 * message style from a remembered VpnDialogDimens.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.dialog2.AppDialog
import app.dialog2.defaultHeaderStyle
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

/**
 * Passes an empty content lambda, so only the image and message appear; unlike messageDialog,
 * onClose is required here.
 */
@Composable
fun showMessageDialog(modifier: Modifier = Modifier, message: String, onClose: () -> Unit) {
    // No buttons below the message
    messageDialog(modifier, message, null, {}, onClose)
}


/**
 * Inside the dialog the order is: the image (a 90dp square from d.minHeight), a 20dp gap, the
 * message, a 28dp gap from d.iconSize, and then content, so caller buttons sit below the message.
 */
@Composable
fun messageDialog(
    modifier: Modifier,
    message: String,
    spec: VpnDialogDimens?,
    content: @Composable () -> Unit,
    onClose: (() -> Unit)?,
) {
    // Remembered so that the same VpnDialogDimens instance is reused across recompositions instead
    // of being rebuilt each time.
    val d = remember { VpnDialogDimens() }
    // The width is d.maxWidth (375dp) and the header title uses the primary text style at 16sp;
    // onClose is forwarded as given, including null.
    AppDialog(
        title = stringResource(R.string.all_optional13),
        onClose = onClose,
        modifier = modifier,
        headerStyle = defaultHeaderStyle(
            titleStyle = ResourceTextStyles.primaryTextStyle.copy(fontSize = 16.sp)
        ),
        width = d.maxWidth,
        content = {
            // Big icon
            Image(
                painter = painterResource(id = R.drawable.exceptions_splitt_box_3x),
                contentDescription = null,
                modifier = Modifier
                    .size( d.minHeight)
                    .align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(d.spacing))
            Text(
                message,
                modifier = Modifier.fillMaxWidth(1f),
                color = ColorPalette.white,
                style = d.titleStyle,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(d.iconSize))
            content()
        }
    )
}

/*
 * Builds a full-screen app-update prompt. UpdateDialog picks the message, the dismiss label and
 * the icon from isRequired, wraps the update and dismiss buttons as composable slots, and passes
 * them to ResponsiveUpdateDialog. That dispatcher picks one of two layouts by window size class.
 * The compact one is a Scaffold that hands everything to UpdateMessageLayout; the expanded one is
 * ExpandedUpdateDialog, a centred fixed-width column. All sizes and the message text style come
 * from one UpdateDialogStyle instance.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.mobile.R

@Composable
fun CompactUpdateDialog(
    iconRes: Int, actionContent: @Composable () -> Unit, headerContent: @Composable () -> Unit,
    modifier: Modifier, style: UpdateDialogStyle, message: String,
) {
    // The Scaffold's inner padding is forwarded with the other arguments, and the header slot is
    // passed before the action slot, the reverse of this function's parameter order.
    Scaffold(modifier = modifier.fillMaxSize()) { innerPadding ->
        UpdateMessageLayout(innerPadding, style, iconRes, message, headerContent, actionContent)
    }
}

@Composable
fun ResponsiveUpdateDialog(
    iconRes: Int, actionContent: @Composable () -> Unit, headerContent: @Composable () -> Unit,
    modifier: Modifier, style: UpdateDialogStyle, message: String,
) {

    // Compact windows use the compact layout, larger ones the fixed-width column
    if (WindowSizeClassLocal.current.isCompactWindow()) {
        CompactUpdateDialog(
            iconRes,
            actionContent,
            headerContent,
            modifier,
            style,
            message
        )
    } else {
        // Arguments are positional, so actionContent becomes bottomContent and headerContent
        // becomes topContent, and the header slot is drawn above the action slot in this layout.
        ExpandedUpdateDialog(
            iconRes,
            actionContent,
            headerContent,
            modifier,
            style,
            message
        )
    }
}
/**
 * The default style is remembered, so one instance survives recompositions instead of being
 * rebuilt on each pass.
 */
@Composable
fun UpdateDialog(
    modifier: Modifier = Modifier, isRequired: Boolean, hideLabel: Boolean,
    progress: () -> Float, style: UpdateDialogStyle = remember { UpdateDialogStyle() },
    onUpdate: () -> Unit, onCancel: () -> Unit,
    ) {

    // All three values switch on isRequired alone: a required update gets the required message, a
    // close label and the required icon, and an optional one gets the available message, a
    // next-time label and the optional icon.
    val message = if (isRequired) {
        stringResource(R.string.dialog_update_required_message)
    } else {
        stringResource(R.string.dialog_update_available_message)
    }
    val labelTitle = if (isRequired) {
        stringResource(R.string.close)
    } else {
        stringResource(R.string.next_time)
    }
    val iconRes = if (isRequired) {
        R.drawable.update_icon_required
    } else {
        R.drawable.update_icon_optional
    }

    // The update button fills the action slot and the dismiss button fills the header slot, so the
    // expanded layout shows the dismiss button above the update button.
    ResponsiveUpdateDialog(
        iconRes,
        {
            UpdateButtonContent(onUpdate, hideLabel)
        },
        {
            LabelledButtonContent(labelTitle, onCancel)
        },
        modifier, style, message
    )
}
@Composable
fun ExpandedUpdateDialog(
    iconRes: Int, bottomContent: @Composable () -> Unit,
    topContent: @Composable () -> Unit, modifier: Modifier,
    style: UpdateDialogStyle, message: String,
    ) {
    // Modifier order matters: after the Scaffold padding, wrapContentWidth centres the column and
    // width fixes it at 335dp. The horizontal padding then falls inside that width, which leaves
    // 295dp for content, and the 40dp bottom padding is applied last.
    Scaffold(modifier = modifier.fillMaxSize()) { scaffoldPadding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
                .wrapContentWidth(Alignment.CenterHorizontally)
                .width(style.dialogWidth)
                .padding(horizontal = style.contentPadding)
                .padding(style.buttonPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // This spacer and the closing one have equal weights, so they split the leftover
            // height evenly and keep the icon, text and slots vertically centred.
            Spacer(Modifier.weight(1f))
            // FillWidth scales the icon to the column width and keeps its aspect ratio.
            Image(
                painterResource(iconRes), "", Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(Modifier.height(style.verticalSpacing))
            Text(
                message, Modifier.fillMaxWidth(),
                color = LocalApplicationColors.current.disabledTextColor,
                textAlign = TextAlign.Center, style = style.titleStyle,
            )

            // There is a 40dp gap between the message and the first slot, and a 16dp gap between
            // the two slots.
            Spacer(Modifier.height(style.topSpacing))
            topContent()

            Spacer(Modifier.height(style.verticalSpacing))
            bottomContent()
            Spacer(Modifier.weight(1f))

        }
    }
}

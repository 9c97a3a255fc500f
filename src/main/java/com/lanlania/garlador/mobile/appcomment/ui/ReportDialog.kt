/*
 * Shows a one-button dialog that confirms a report, with a fixed report-form heading, a decorative
 * chat icon and a centered message. The dismiss button and the container's own dismissal both call
 * the same onDismiss callback.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import dialog.AppDialogContainer
import style.errorButtonColors
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles

/**
 * The title argument becomes the body message, not the dialog heading, which always comes from
 * report_form_title. An empty title falls back to a default string, but a blank one such as "  "
 * is shown unchanged, because ifEmpty checks only for length zero.
 */
@Composable
internal fun ReportDialog(title: String, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    AppDialogContainer(
        title = stringResource(R.string.report_form_title),
        onDismiss = onDismiss,
        modifier = modifier,
        buttons = {
            ButtonWithIcons(
                modifier = Modifier.weight(1f),
                onClickListener = { onDismiss() },
                btnColors = errorButtonColors(),
                paddingValues = PaddingValues(AppCommentDimens.contentPadding),
                btnText = R.string.report_form_dismiss,
            )
        },
    ) {
        // The null content description marks the icon as decorative for accessibility, and
        // Color.Unspecified keeps the drawable's own colors instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.default_chat),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.height(28.dp))

        Text(
            text = title.ifEmpty { stringResource(R.string.default_title_exoplayer_report) },
            modifier = Modifier.fillMaxWidth(),
            color = ColorSchemeSelector.current.textColor(),
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.titleTextStyle(),
        )
    }
}

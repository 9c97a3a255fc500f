/*
 * Builds the subscription status dialog from a SubscriptionUiStatus. Dialog wraps the content in
 * an AppDialogContainer, and Body stacks the header, summary and expiration details under one text
 * style, followed by a spacer and a full-width action button. A DialogStyle supplies the spacer
 * heights and the summary's minimum height and line height. Optional texts appear only when they
 * are non-empty.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.badge.SubscriptionUiStatus
import app.buttons.ghostButtonColors
import app.dialog2.AppDialogContainer
import app.dialog2.dialogContainerStyle
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import app.ui.compose.primaryFontFamily
import com.valronor.subscription.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons

/**
 * A click runs status.action directly, so the status object decides what the button does.
 */
@Composable
fun PrimaryButton(status: SubscriptionUiStatus) {
    ButtonWithIcons(
        modifier = Modifier.fillMaxWidth(),
        onClick = status.action,
        colors = ghostButtonColors(),
        text = status.actionText,
    )
}

@Composable
fun Header(status: SubscriptionUiStatus) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(text = status.ownerName, textAlign = TextAlign.Center)
    }
}

@Composable
fun Summary(
    status: SubscriptionUiStatus,
    style: DialogStyle,
) {
    // Returns null and skips ifAvailable when text is empty; otherwise it runs ifAvailable with
    // the text. Being an extension on StringBuilder lets it be called inside buildString, where
    // the lambda's append calls go to the same builder.
    fun <T> StringBuilder.addIfAvailable(text: String, ifAvailable: (String) -> T) =
        text.takeIf { it.isNotEmpty() }?.let(ifAvailable)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.subscription_status_label),
        )

        Text(
            text = buildString {
                append(status.shortDescription)
                addIfAvailable(status.detailedDescription) {
                    // Arabic comma separator
                    append("\u060c ")
                    append(it)
                }
            },
            modifier = Modifier.defaultMinSize(minHeight = style.spacing),
            color = Color(status.descriptionColor ?: Color.White.toArgb()),
            fontFamily = primaryFontFamily,
            textAlign = TextAlign.End,
            lineHeight = style.textSize,
        )
    }
}

@Composable
fun Details(
    status: SubscriptionUiStatus,
    style: DialogStyle,
) {
    // The whole expiration row, including its leading spacer, is left out when expirationTitle is
    // empty; expirationDescription itself is never checked.
    status.expirationTitle.takeIf { it.isNotEmpty() }?.let { expTitle ->
        addSpacer(height = style.iconSize)
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = expTitle)
            // The weighted spacer takes the leftover width, which pushes the description to the
            // row's end edge.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = status.expirationDescription,
                fontFamily = primaryFontFamily,
            )
        }
    }
}

@Composable
fun Body(model: SubscriptionUiStatus, style: DialogStyle) {
    // Header, Summary and Details inherit this 14 sp secondary style unless they set their own
    // font values.
    ProvideTextStyle(value = style.textStyle) {
        Header(model)
        addSpacer(height = style.iconSize)
        Summary(model, style)
        Details(model, style)
    }
}

@Composable
fun Dialog(
    modifier: Modifier = Modifier,
    model: SubscriptionUiStatus,
    style: DialogStyle = remember { DialogStyle() },
    onClose: () -> Unit,
) {
    AppDialogContainer(
        title = stringResource(R.string.subscription_title),
        onClose = onClose,
        modifier = modifier,
        style = dialogContainerStyle(),
    ) {
        ContentWrapper {
            Body(model, style)
            addSpacer(height = style.verticalPadding)
            PrimaryButton(model)
        }
    }
}

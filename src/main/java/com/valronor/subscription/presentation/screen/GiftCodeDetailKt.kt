/*
 * Builds the gift code detail screen in Compose. GiftCodeDetailScreen draws a scaffold with a
 * header and a centred column, and wraps GiftCodeDetailContent in an elevated, width-capped
 * surface. GiftCodeDetailContent stacks the model's icon, its optional title, its message and a
 * full-width primary button. Both composables take their sizes and spacings from the same
 * GiftCodeDetailStyle instance.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import app.subscription.TextSource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.valronor.subscription.ui_components.SubscriptionHeader

/**
 * Gift code detail card: icon, optional title, message and action button.
 */
@Composable
fun GiftCodeDetailContent(
    style: GiftCodeDetailStyle,
    model: GiftCodeDetailUiModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(style.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so it has no content description for accessibility services.
        Image(
            painter = painterResource(model.icon),
            contentDescription = null,
            modifier = Modifier.size(style.iconSize),
        )
        ScreenSpacers.addSpacer(style.verticalSpacing)

        // A null title skips both the title text and the 16dp spacer after it, so the icon's
        // spacer sits directly above the message.
        model.title?.let {
            Text(
                text = stringResource(it),
                color = LocalApplicationColors.current.secondaryTextColor,
                style = style.titleStyle,
            )
            ScreenSpacers.addSpacer(style.horizontalPadding)
        }

        // A RawText message is shown as given and a ResText message is resolved from resources.
        // Any other TextSource variant renders as an empty string, while the spacing around it
        // stays in place.
        Text(
            text = when (val message = model.message) {
                is TextSource.RawText -> message.value
                is TextSource.ResText -> stringResource(message.resId)
                else -> ""
            },
            style = style.textStyle,
            textAlign = TextAlign.Center,
            color = LocalApplicationColors.current.secondaryTextColor,
        )

        ScreenSpacers.addSpacer(style.verticalSpacing)

        // The button's click goes straight to model.buttonAction, so the model decides what the
        // button does.
        ButtonWithIcons(
            modifier = Modifier
                .fillMaxWidth(),
            textRes = model.buttonText,
            onClick = model.buttonAction,
            colors = primaryButtonColors(),
        )
    }
}

/**
 * The default style is remembered, so recompositions reuse one GiftCodeDetailStyle instance
 * instead of building a new one each time.
 */
@Composable
fun GiftCodeDetailScreen(
    modifier: Modifier = Modifier,
    style: GiftCodeDetailStyle = remember { GiftCodeDetailStyle() },
    model: GiftCodeDetailUiModel,
    back: () -> Unit,
) {
    // The caller's modifier applies only to the scaffold, and the overlay colour fills the area
    // behind the card.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { SubscriptionHeader(onBack = back) {} },
        containerColor = LocalApplicationColors.current.overlayColor,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 28dp spacerHeight is used both above and below the header image, which centres
            // the image in equal gaps.
            ScreenSpacers.addSpacer(style.spacerHeight)
            // The header image is drawn at 50x16dp and tinted with the secondary text colour,
            // whatever colours the drawable has.
            Image(
                painter = painterResource(2131231595),
                contentDescription = "",
                modifier = Modifier.size(style.imageSize),
                colorFilter = ColorFilter.tint(LocalApplicationColors.current.secondaryTextColor),
            )
            ScreenSpacers.addSpacer(style.spacerHeight)
            // The card gets 20dp of side padding, is capped at 304dp wide, has 12dp rounded
            // corners and a 5dp shadow. On a narrow screen it shrinks to the available width minus
            // that padding.
            Surface(
                modifier = Modifier
                    .padding(horizontal = style.verticalSpacing)
                    .widthIn(max = style.maxWidth),
                shape = style.buttonShape,
                color = LocalApplicationColors.current.backgroundColor,
                shadowElevation = style.spacing,
            ) {
                GiftCodeDetailContent(
                    style = style,
                    model = model,
                )
            }
        }
    }
}

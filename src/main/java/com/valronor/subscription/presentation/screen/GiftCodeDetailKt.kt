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
import R.DrawableLoader
import app.ui.util.ComposeUiHelpers
import strings.StringResources
import app.subscription.TextSource
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import topbar.AppTopBar

/**
 * Gift code detail card: icon, optional title, message and action button.
 */
@Composable
fun GiftCodeDetailContent(
    style: GiftCodeDetailStyle,
    model: GiftCodeDetailUiModel,
) {
    // Card body. Its inner padding comes from style.contentPadding, so the enclosing Surface adds
    // only shape, colour and shadow.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(style.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = DrawableLoader.painter(model.icon),
            contentDescription = null,
            modifier = Modifier.size(style.iconSize),
        )
        ScreenSpacers.addSpacer(style.verticalSpacing)

        // The title is optional. When it is null, both the text and the spacer after it are
        // skipped, so the message follows the icon spacer directly.
        model.title?.let {
            Text(
                text = StringResources.getString(it),
                color = LocalColorScheme.current.secondaryTextColor(),
                style = style.titleStyle,
            )
            ScreenSpacers.addSpacer(style.horizontalPadding)
        }

        // This when is used as a value, so it must be exhaustive. A new TextSource subtype will
        // not compile here until it gets a branch.
        Text(
            text = when (val message = model.message) {
                is TextSource.RawText -> message.text
                is TextSource.ResText -> StringResources.getString(message.resId)
            },
            style = style.textStyle,
            textAlign = TextAlign.Center,
            color = LocalColorScheme.current.secondaryTextColor(),
        )

        ScreenSpacers.addSpacer(style.verticalSpacing)

        // buttonText is a string resource id, and model.buttonAction runs on each click.
        ButtonWithIcons(
            modifier = Modifier
                .fillMaxWidth(),
            title = model.buttonText,
            onClick = model.buttonAction,
            colors = ComposeUiHelpers.buttonColors(),
        )
    }
}

/**
 * Full screen layout: a top bar with back, a tinted logo, then the card centred below it.
 */
@Composable
fun GiftCodeDetailScreen(
    modifier: Modifier = Modifier,
    style: GiftCodeDetailStyle = remember { GiftCodeDetailStyle() },
    model: GiftCodeDetailUiModel,
    back: () -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { AppTopBar(onBack = back, onAction = { _, _ -> }) },
        containerColor = LocalColorScheme.current.containerColor(),
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ScreenSpacers.addSpacer(style.spacerHeight)
            Image(
                painter = DrawableLoader.painter(2131231595),
                contentDescription = "",
                modifier = Modifier.size(style.imageSize),
                colorFilter = ColorFilter.tint(ColorPalette.logoTint),
            )
            ScreenSpacers.addSpacer(style.spacerHeight)
            // widthIn caps the card at style.maxWidth (304 dp) on wide screens, and the horizontal
            // padding keeps 20 dp on each side on narrow ones.
            Surface(
                modifier = Modifier
                    .padding(horizontal = style.verticalSpacing)
                    .widthIn(max = style.maxWidth),
                shape = style.buttonShape,
                color = LocalColorScheme.current.backgroundColor(),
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

/*
 * Builds a subscription plan screen from one SubscriptionUiStatus. ContentSection places a
 * Scaffold with a back-press top bar. Its body runs PlanDetails, which stacks an icon above a
 * raised chip. Inside the chip, PlanCard shows a logo, the title texts and a full-width button.
 * The same Dimens object is passed down every level, so all sizes and spacing come from one place.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.badge.SubscriptionUiStatus
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.compose.lambdas.ActionBar
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    uiModel: SubscriptionUiStatus
) {
    // Colours come from the shared primary button theme. Only the width and the click and text
    // bindings are set here.
    val buttonColors = primaryButtonColors()

    // Clicking runs uiModel.action, and the label is uiModel.actionText.
    AppButton(
        modifier = modifier.fillMaxWidth(),
        onClick = uiModel.action,
        colors = buttonColors,
        text = uiModel.actionText
    )
}

@Composable
fun StyledText(
    uiModel: SubscriptionUiStatus,
    style: TextStyle,
    lineHeight: TextUnit
) {
    val text = uiModel.description
    // Text is shown only when description is an AnnotatedString. A description of any other type,
    // or null, renders as an empty AnnotatedString.
    val annotatedString = if (text is AnnotatedString) text else null

    Text(
        text = annotatedString ?: AnnotatedString(""),
        textAlign = TextAlign.Center,
        lineHeight = lineHeight,
        style = style
    )
}


@Composable
fun ContentSection(
    modifier: Modifier = Modifier,
    dimens: Dimens = Dimens,
    actions: DirectDebitWarningActions,
    uiModel: SubscriptionUiStatus
) {
    // The top bar wires the back press to actions.onBackPressed and passes an empty action button.
    // Scaffold's inner padding is applied to PlanDetails so the content clears the bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { ActionBar(onBackPress = actions.onBackPressed, actionButton = {}) },
        content = { innerPadding ->
            PlanDetails(modifier = Modifier.padding(innerPadding), dimens = dimens, uiModel = uiModel)
        }
    )
}

@Composable
fun PlanDetails(modifier: Modifier, dimens: Dimens, uiModel: SubscriptionUiStatus) {
    // Vertical order is spacing, icon, spacing, chip, centred horizontally on the palette
    // background.
    Column(
        modifier = modifier.fillMaxSize().background(ColorPalette.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpaceVertical(dimens.sectionSpacing)
        Icon(dimens = dimens)
        SpaceVertical(dimens.sectionSpacing)
        Chip(dimens = dimens, uiModel = uiModel)
    }
}

@Composable
fun PrefixedText(uiModel: SubscriptionUiStatus, style: TextStyle, lineHeight: TextUnit) {
    val text = uiModel.shortDescription
    // Prefixes the title with a localized label
    Text(
        text = buildAnnotatedString {
            // The label is built from a string resource, then one space, then shortDescription.
            // For a label "Plan:" and shortDescription "Gold", the text reads "Plan: Gold".
            append(stringResource(2132084151))
            append(" ")
            append(text)
        },
        textAlign = TextAlign.Center,
        lineHeight = lineHeight,
        style = style
    )
}

@Composable
fun TitleRow(modifier: Modifier = Modifier, uiModel: SubscriptionUiStatus, dimens: Dimens) {
    val style = ResourceTextStyles.titleTextStyle
    val lineHeight = dimens.textLineHeight
    // The description is converted to a String only to decide whether the second line is shown.
    // StyledText reads description again itself.
    val text = uiModel.description.toString()

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        PrefixedText(uiModel = uiModel, style = style, lineHeight = lineHeight)

        // When the description is empty, both the title spacing and the second text are left out,
        // so the column holds only the prefixed line.
        if (text.isNotEmpty()) {
            SpaceVertical(dimens.titleSpacing)
            StyledText(uiModel = uiModel, style = style, lineHeight = lineHeight)
        }
    }
}

@Composable
fun Icon(modifier: Modifier = Modifier, dimens: Dimens) {
    // The tint is ColorPalette.iconTint wrapped in Color(...). An empty contentDescription is
    // passed.
    val painter: Painter = painterResource(2131231595)

    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.size(dimens.iconSize),
        colorFilter = ColorFilter.tint(Color(ColorPalette.iconTint))
    )

}

@Composable
fun Chip(modifier: Modifier = Modifier, dimens: Dimens, uiModel: SubscriptionUiStatus) {
    // The chip has a fixed width from dimens.chipWidth, with its shape and shadow taken from
    // Dimens. Its content height follows PlanCard.
    Surface(
        modifier = modifier.width(dimens.chipWidth),
        shape = dimens.chipShape,
        color = ColorPalette.blueGray,
        shadowElevation = dimens.chipElevation,
        content = {
            PlanCard(dimens = dimens, uiModel = uiModel)
        }
    )
}


@Composable
fun PlanCard(modifier: Modifier = Modifier, dimens: Dimens, uiModel: SubscriptionUiStatus) {
    // Top to bottom: logo, section spacing, title texts, button spacing, then the button. The card
    // padding is applied inside the full width.
    Column(
        modifier = modifier.fillMaxWidth().padding(dimens.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Logo(dimens = dimens)
        SpaceVertical(dimens.sectionSpacing)
        TitleRow(uiModel = uiModel, dimens = dimens)
        SpaceVertical(dimens.buttonSpacing)
        FullWidthButton(uiModel = uiModel)
    }
}

@Composable
fun Logo(modifier: Modifier = Modifier, dimens: Dimens) {
    // The logo is tinted white. With a null contentDescription it has no accessibility label.
    val painter: Painter = painterResource(2131231713)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(dimens.logoSize),
        colorFilter = ColorFilter.tint(ColorPalette.white)
    )
}

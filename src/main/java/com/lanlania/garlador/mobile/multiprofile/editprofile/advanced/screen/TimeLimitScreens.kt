/*
 * Builds the collapsible time-limit section and the small widgets its rows use.
 * KidsTimeLimitScreen owns only the expanded flag and hands the state provider and all five
 * callbacks unchanged to TimeLimitCategoryContent. That content then composes LimitLabel,
 * LimitButton and LimitSettings from here. LimitSettings has to be called inside a Row, because it
 * relies on RowScope weight.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.state.KidsTimeLimitUiState
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * A collapsible category that wraps the time limit rows. The header title and the toggle live
 * here, and the content is built by TimeLimitCategoryContent.
 */
@Composable
fun KidsTimeLimitScreen(
    shape: RoundedCornerShape,
    kidsTimeLimitUiStateProvider: () -> KidsTimeLimitUiState,
    onDailyLimitClick: () -> Unit,
    onDurationLimitStartClick: () -> Unit,
    onDurationLimitEndClick: () -> Unit,
    onDeleteDailyLimit: () -> Unit,
    onDeleteDurationLimit: () -> Unit,
    modifier: Modifier,
) {
    // rememberSaveable keeps the flag across configuration changes, and the section starts
    // collapsed on first composition.
    var expanded by rememberSaveable { mutableStateOf(false) }

    ExpandableCategory(
        stringResource(2132084278),
        expanded,
        { expanded = !expanded },
        modifier,
        shape,
    ) {
        // The provider is passed on rather than invoked, so the state is read by the content and
        // not by this function.
        TimeLimitCategoryContent(
            summaryProvider = kidsTimeLimitUiStateProvider,
            onDeleteDailyLimit = onDeleteDailyLimit,
            onDeleteDurationLimit = onDeleteDurationLimit,
            onDailyLimitClick = onDailyLimitClick,
            onDurationLimitStartClick = onDurationLimitStartClick,
            onDurationLimitEndClick = onDurationLimitEndClick,
        )
    }
}

@Composable
fun RowScope.LimitSettings(
    startText: String,
    onStartClick: () -> Unit,
    endText: String,
    onEndClick: () -> Unit,
) {
    // weight(1f, fill = true) gives this row all the width the parent row has left, which pushes
    // the sibling delete button to the far end.
    Row(
        modifier = Modifier.weight(1f, fill = true),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166662)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LimitLabel(stringResource(2132083295))

        LimitButton(startText, onStartClick)

        // This spacer adds to the spacedBy gaps on both of its sides, so the start pair sits
        // further from the end pair than a label sits from its button.
        Spacer(Modifier.width(dimensionResource(2131166652)))

        LimitLabel(stringResource(2132084231))

        LimitButton(endText, onEndClick)
    }
}

@Composable
fun LimitButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here. size fixes the box at 80 by 40 dp, and clip rounds it before
    // the background is drawn, so the rectangle fill takes the rounded outline. wrapContentSize
    // comes last to center the text in that fixed box. RoundedCornerShape(12) is a percentage of
    // the shorter side, so each corner is 12% of 40 dp, or 4.8 dp.
    Text(
        text,
        modifier = modifier
            .size(80.dp, 40.dp)
            .clip(RoundedCornerShape(12))
            .background(ColorPalette.limitButtonBackground, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .wrapContentSize(),
        color = ColorPalette.limitButtonText,
        textAlign = TextAlign.Center,
        style = ResourceTextStyles.captionTextStyle().copy(
            fontFamily = FontFamily(Font(2131296256)),
            platformStyle = PlatformTextStyle(includeFontPadding = true),
        ),
    )
}

@Composable
fun LimitLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text,
        modifier = modifier,
        color = Color.LightGray,
        style = ResourceTextStyles.captionTextStyle(),
    )
}

@Composable
fun String.blankToDefaultText(): String = ifEmpty { stringResource(2132084194) }

/*
 * Renders a detail info bar as one horizontal row built from an ItemDetailInfoBarUiState. Each
 * field of the state adds at most one item, and an absent field (null, an age rating of -1, or a
 * false exclusive flag) adds nothing. Items appear in a fixed order: age badge, seasons, episodes,
 * date, score, genres, duration, exclusive. The score and genres items use the two helper
 * composables below, which pair an icon with text in one shared tint.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.microsoft.clarity.designsystem.DesignTokens
import com.microsoft.clarity.model.ItemDetailInfoBarUiState
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.microsoft.clarity.util.parseHHMMSS
import com.lanlania.garlador.common_app.compose.component.badge.AgeBadge
import com.lanlania.garlador.common_app.compose.utils.Ltr

@Composable
fun InfoBar(
    modifier: Modifier = Modifier,
    uiState: ItemDetailInfoBarUiState,
) {

    // Each pair of visible items gets a gap of spaceLarge, and the whole group is centered when it
    // is narrower than the row. Skipped items are never emitted, so they leave no gap.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            DesignTokens.spaceLarge,
            alignment = Alignment.CenterHorizontally
        )
    ) {
        // Only -1 hides the badge; any other value, including 0, shows it inside Ltr.
        if (uiState.ageRating != -1) {
            Ltr {
                AgeBadge(
                    ageRating = uiState.ageRating,
                )
            }
        }
        // The label is always appended after the number with a space, whatever the count. For
        // example, 3 becomes "3 " followed by the season string.
        if (uiState.seasonCount != null) {
            Text(
                text = "${uiState.seasonCount} ${stringResource(R.string.season)}",
                style = DesignTokens.bodyRegular,
                color = AppTheme.colorScheme.surfaceVariant,
            )
        }
        // Unlike the season count, the episode text is shown exactly as given, with no label
        // added.
        if (uiState.episodeCount != null) {
            Text(
                text = uiState.episodeCount,
                style = DesignTokens.bodyRegular,
                color = AppTheme.colorScheme.surfaceVariant,
            )
        }

        if (uiState.publishDate != null) {
            Text(
                text = "${uiState.publishDate} ${stringResource(R.string.date)}",
                style = DesignTokens.bodyRegular,
                color = AppTheme.colorScheme.surfaceVariant,
            )
        }

        if (uiState.score != null)
            ImdbScoreWithIcon(
                score = uiState.score,
            )

        // The genres value is passed as a format argument to the inventory string resource, so its
        // position in the text depends on that resource's format.
        if (uiState.genres != null) {
            TextWithDrawable(
                text = stringResource(id = R.string.inventory, uiState.genres),
                leadingIconResource = R.drawable.ic_info_leading,
            )
        }

        // The duration string goes through parseHHMMSS before display and uses the semibold style,
        // like the exclusive label.
        if (uiState.playDuration != null) {
            Text(
                text = parseHHMMSS(uiState.playDuration),
                style = DesignTokens.bodySemiBold,
                color = AppTheme.colorScheme.surfaceVariant,
            )
        }

        if (uiState.isExclusive) {
            Text(
                text = stringResource(id = R.string.exclusive),
                style = DesignTokens.bodySemiBold,
                color = AppTheme.colorScheme.surfaceVariant,
            )
        }
    }
}

/**
 * The score is shown verbatim. tintColor colors both the icon and the text and defaults to the
 * theme's surfaceVariant.
 */
@Composable
fun ImdbScoreWithIcon(
    modifier: Modifier = Modifier,
    score: String,
    tintColor: Color = AppTheme.colorScheme.surfaceVariant
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null description marks the star as decorative. Because size comes before padding,
        // the 4dp is taken inside iconSizeMedium, which shrinks the drawn star.
        Icon(
            painter = painterResource(id = R.drawable.slt_filter_star_on),
            modifier = Modifier
                .size(DesignTokens.iconSizeMedium)
                .padding(end = 4.dp),
            tint = tintColor,
            contentDescription = null,
        )
        // Removing font padding keeps the 12sp bold text vertically centered against the icon.
        Text(
            text = score,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            color = tintColor,
        )
    }
}

@Composable
fun TextWithDrawable(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes leadingIconResource: Int,
    tintColor: Color = AppTheme.colorScheme.surfaceVariant
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because padding comes before size, the icon keeps its full iconSizeMediumLarge and the
        // 4dp is added outside it. This is the opposite order from the star icon.
        Icon(
            painter = painterResource(id = leadingIconResource),
            modifier = Modifier
                .padding(end = 4.dp)
                .size(DesignTokens.iconSizeMediumLarge),
            tint = tintColor,
            contentDescription = null,
        )
        // Center alignment only has a visible effect when the text wraps onto several lines.
        Text(
            text = text,
            style = DesignTokens.bodyRegular,
            color = tintColor,
            textAlign = TextAlign.Center,

            )
    }
}

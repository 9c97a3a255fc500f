/*
 * Builds the metadata row shown for a media item. showDetailInfo reads a MediaDetailUiModel and
 * emits one child for each field that is present, in a fixed order, and uses showScoreBadge and
 * showIconLabel to draw icon-and-text pairs. Null fields, a false flag and an ageRating of -1 add
 * no child, and Arrangement.spacedBy(12.dp) places 12dp only between children that were emitted,
 * so missing fields leave no gaps. Tints default to the primary color of LocalColorScheme at
 * composition time.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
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
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults
import app.ui.compose.ColorSchemeSelector.LocalColorScheme
import app.navigation.helpers.IdParser
import app.download.state.MediaDetailUiModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileUtils
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper as ContentContainer

/**
 * Draws a fixed icon followed by the score in the same tint.
 */
@Composable
fun showScoreBadge(
    modifier: Modifier = Modifier,
    score: String,
    tint: Color = LocalColorScheme.current.primaryColor
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = 2131231395),
            contentDescription = null,
            modifier = Modifier
                .size(DpSize(34.dp, 20.dp))
                .padding(end = 4.dp),
            tint = tint
        )

        // includeFontPadding = false drops the extra font padding above and below the 12sp text,
        // unlike showIconLabel, which keeps it.
        Text(
            text = score,
            color = tint,
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.j,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * The modifier has no default and must be passed. Children appear in the order of the checks
 * below.
 */
@Composable
fun showDetailInfo(
    modifier: Modifier,
    uiState: MediaDetailUiModel
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // -1 marks a missing age rating; any other value, including 0, shows the badge.
        if (uiState.ageRating != -1) {
            ContentContainer {
                AgeRatingBadge(uiState)
            }
        }

        // The count comes first, then a space, then the resource text; for example, 3 gives "3 "
        // followed by that text.
        uiState.seasonCount?.let {
            Text(
                text = "$it ${stringResource(2132084027)}",
                style = EditProfileUtils.buildTextStyle(),
                color = LocalColorScheme.current.primaryColor
            )
        }

        uiState.releaseYear?.let {
            Text(
                text = it,
                style = EditProfileUtils.buildTextStyle(),
                color = LocalColorScheme.current.primaryColor
            )
        }

        uiState.mediaDuration?.let {
            // The duration is joined to the resource text with a space, not formatted into it as
            // likePercent is below.
            Text(
                text = it + " " + stringResource(2132083664),
                style = EditProfileUtils.buildTextStyle(),
                color = LocalColorScheme.current.primaryColor
            )
        }

        uiState.imdbScore?.let {
            showScoreBadge(score = it)
        }

        uiState.likePercent?.let {
            // likePercent is passed as a format argument, so where the number appears depends on
            // that resource's format string.
            showIconLabel(
                text = stringResource(2132083889, it),
                icon = 2131231384
            )
        }

        uiState.dubbedTextRes?.let {
            // This text goes through IdParser.parse rather than stringResource.
            Text(
                text = IdParser.parse(it),
                style = EditProfileUtils.buildDefaultTextStyle(),
                color = LocalColorScheme.current.primaryColor
            )
        }

        // This is a plain Boolean rather than a nullable value; false emits nothing.
        if (uiState.hasPersianSubtitle) {
            Text(
                text = stringResource(2132084153),
                style = EditProfileUtils.buildDefaultTextStyle(),
                color = LocalColorScheme.current.primaryColor
            )
        }
    }
}

/**
 * The icon is given as a drawable resource id.
 */
@Composable
fun showIconLabel(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    tint: Color = LocalColorScheme.current.primaryColor
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size here, so the icon stays 20x20dp and the 4dp is added outside
        // it, giving a 24x20dp box. This is the reverse of showScoreBadge.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(20.dp),
            tint = tint
        )

        Text(
            text = text,
            color = tint,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle.copy(
                fontSize = 11.sp,
                fontFamily = TypographyDefaults.primaryFontFamily,
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )
    }
}

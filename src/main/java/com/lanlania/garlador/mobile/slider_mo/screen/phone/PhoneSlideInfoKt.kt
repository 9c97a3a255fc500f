package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import app.badge2.MessageBanner
import app.badge2.MovieStatusBadge
import app.badge2.PublishTime
import com.lanlania.garlador.mobile.slider_mo.component.SliderTitle
import heading.TitleText
import helpers.formatDurationRange
import theme.AppTypography
import theme.PrimaryFont
import theme.PrimaryTextColor
import theme.SecondaryTextColor

/**
 * Stacks title, caption, then optional description, channel time range, status badge and publish
 * time. It ends with either the message banner or extraContent, never both.
 */
@Composable
internal fun PhoneSlideInfo(
    modifier: Modifier,
    styles: DefaultSlideStyles = remember { DefaultSlideStyles() },
    title: String?,
    caption: String,
    description: String?,
    isFree: Boolean,
    isPardis: Boolean,
    showMessage: Boolean,
    publishText: String?,
    startDate: String?,
    endDate: String?,
    isChannelType: Boolean,
    extraContent: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = styles.contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleText(text = title)
        SliderTitle(Modifier, caption, isFree = isFree)
        // Null and empty descriptions both skip the text, so they add no spacing gap.
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.caption.copy(
                    color = SecondaryTextColor,
                    fontSize = 12.sp,
                    textDirection = TextDirection.Rtl,
                ),
            )
        }
        // startDate and endDate are used only here, so they are ignored for non-channel items.
        if (isChannelType) {
            Text(
                text = formatDurationRange(startDate, endDate),
                modifier = Modifier.fillMaxWidth(),
                fontFamily = FontFamily(PrimaryFont),
                textAlign = TextAlign.Center,
                style = AppTypography.body.copy(
                    color = PrimaryTextColor,
                    fontSize = 14.sp,
                    textDirection = TextDirection.Rtl,
                ),
            )
        }
        if (isPardis) {
            MovieStatusBadge(Modifier.size(styles.buttonSize))
        }
        if (publishText != null) {
            PublishTime(text = publishText)
        }
        // When a message is shown it replaces extraContent, which hides the play button row.
        if (showMessage) {
            MessageBanner(Modifier.fillMaxWidth(), stringResource(2132084276))
        } else {
            extraContent()
        }
    }
}

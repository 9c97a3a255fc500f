/*
 * Lays out a slide's info as a centred column spaced by the styles' padding. The order is the logo
 * image, the caption, then optional rows for the description, the channel time range, the Pardis
 * logo and the publish time. The last row is either a message banner or the caller's extraContent,
 * never both, so a slide that shows the message hides its play buttons.
 */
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.sp
import app.badge2.MessageBanner
import app.badge2.PublishTime
import helpers.formatDurationRange
import com.lanlania.garlador.common_app.compose.component.badge.PardisLogo
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.slider_mo.component.TitleText
import app.ui.compose.TypographyDefaults
import theme.AppTypography

/**
 * styles defaults to one remembered DefaultSlideStyles instance per call site, so its values are
 * not rebuilt on each recomposition.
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
        // title is the slide's logo image address; the UI model has no text title.
        AsyncImage(model = rememberImageUrl(title, styles.logoSize), contentDescription = null, modifier = Modifier.size(styles.logoSize))
        // isFree is passed as isShowAgeLimit, so the age limit appears only on free content.
        TitleText(Modifier, caption, isShowAgeLimit = isFree)
        // Both null and empty descriptions skip this row, so no blank row adds extra column
        // spacing.
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTypography.caption.copy(
                    color = LocalApplicationColors.current.secondaryTextColor,
                    fontSize = 12.sp,
                    textDirection = TextDirection.Rtl,
                ),
            )
        }
        // Only channel slides show the start–end range. startDate and endDate are passed to
        // formatDurationRange unchanged, even when null.
        if (isChannelType) {
            Text(
                text = formatDurationRange(startDate, endDate),
                modifier = Modifier.fillMaxWidth(),
                fontFamily = TypographyDefaults.primaryFontFamily,
                textAlign = TextAlign.Center,
                style = AppTypography.body.copy(
                    color = LocalApplicationColors.current.textColor,
                    fontSize = 14.sp,
                    textDirection = TextDirection.Rtl,
                ),
            )
        }
        if (isPardis) {
            // The Pardis logo reuses the button size, 115 by 36 dp.
            PardisLogo(Modifier.size(styles.buttonSize))
        }
        // The caller has already resolved the publish text to a string. Null means the row is left
        // out.
        if (publishText != null) {
            PublishTime(publishTime = publishText)
        }
        // The banner text is read from a string resource id. While the banner shows, extraContent
        // is not composed at all.
        if (showMessage) {
            MessageBanner(stringResource(2132084276), Modifier.fillMaxWidth())
        } else {
            extraContent()
        }
    }
}

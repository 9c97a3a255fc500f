/*
 * Renders one phone slider page as a clickable trailer cover with a bottom shadow, with
 * PhoneSlideInfo drawn over its bottom-start corner to show the logo, caption, badges and play
 * buttons. Play button info is loaded lazily. When the item has no playButtonState,
 * loadPlayButtonInfo is called, and the play row appears only after a pageItem with a non-null
 * state is passed in. A click on the cover goes to onPlayButtonClick for channels and to
 * openMediaDetail for other slides.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.PlayButtonRow
import com.lanlania.garlador.mobile.slider_mo.component.TrailerSlideCover
import helpers.showsMessage
import sliderimage.coverUrl
import zb.asString

@Composable
internal fun PhonePagerBody(
    modifier: Modifier,
    page: Int,
    pageItem: SliderPageItemUIModel,
    size: IntSize,
    playerHelper: SliderTrailerHelper,
    styles: SliderStyles,
    loadPlayButtonInfo: (SliderPageItemUIModel) -> Unit,
    onPlayButtonClick: (MediaAction) -> Unit,
    onTrailerButtonClick: () -> Unit,
    openMediaDetail: () -> Unit
) {
    // The cover's bottom shadow uses the theme background colour read from the composition local.
    val shadowColor = LocalApplicationColors.current.backgroundColor
    // Keyed on Unit, so the load runs once each time this branch enters composition, not on every
    // recomposition while the state is still null.
    if (pageItem.playButtonState == null) {
        LaunchedEffect(Unit) {
            loadPlayButtonInfo(pageItem)
        }
    }
    Box(modifier = modifier) {
        TrailerSlideCover(
            Modifier
                .clickable {
                    // Channel slides start playback directly with MediaAction.Play, and every
                    // other slide opens its detail screen.
                    if (pageItem.isChannelType) onPlayButtonClick(MediaAction.Play) else openMediaDetail()
                }
                .fillMaxWidth()
                .aspectRatio(styles.aspectRatio)
                .bottomShadow(shadowColor, 0.7f),
            coverUrl(pageItem, true),
            size,
            page,
            playerHelper,
        )
        // Drawn after the cover inside the Box, so it sits on top of it at the bottom-start
        // corner, inset by the styles' horizontal and bottom padding.
        PhoneSlideInfo(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = styles.contentPadding)
                .padding(bottom = styles.bottomPadding),
            title = pageItem.logoImageURL,
            caption = pageItem.caption ?: "",
            description = pageItem.description,
            isFree = pageItem.isFreeContent,
            isPardis = pageItem.isPardisContent,
            showMessage = pageItem.showsMessage(),
            publishText = pageItem.publishInFutureText?.asString(),
            startDate = pageItem.channelStartTime,
            endDate = pageItem.channelEndTime,
            isChannelType = pageItem.isChannelType,
            extraContent = {
                if (pageItem.playButtonState != null) {
                    // The buttons are enabled only for free content, and the trailer button
                    // appears only when isTrailerButtonVisible is true.
                    PlayButtonRow(
                        modifier = Modifier.fillMaxWidth(),
                        showTrailer = pageItem.isTrailerButtonVisible,
                        enabled = pageItem.isFreeContent,
                        buttonState = pageItem.playButtonState,
                        onPlayButtonClick = onPlayButtonClick,
                        onTrailerButtonClick = onTrailerButtonClick
                    )
                }
            }
        )
    }
}

/*
 * Renders one live media entry as a clickable card, with a poster image behind a block of text.
 * SingleLiveItem stacks PosterImage and EpisodeInfo in a Box. Null text and image fields on the
 * model become empty strings before they reach the children. EpisodeInfo places the caption and
 * teaser above either loading dots or the publish date. Which one shows depends only on the
 * model's liveStatus flag.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.rightShadow
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import app.badge2.loadingDots
import app.live.model.SingleLiveMediaUiModel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun SingleLiveItem(
    modifier: Modifier,
    model: SingleLiveMediaUiModel,
    styles: SingleLiveStyles,
    onItemClick: (SingleLiveMediaUiModel) -> Unit,
) {
    // Children of the Box draw in declaration order, so the poster sits under the text. Background
    // and clip use the same cornerShape so their corners line up.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(styles.primaryColor, styles.cornerShape)
            .wrapContentHeight()
            .clickable {
                // The whole model is handed back, not just an id, so the caller decides what a tap
                // means.
                onItemClick(model)
            },
        contentAlignment = Alignment.TopStart,
    ) {

        // matchParentSize sizes the image to the Box without taking part in its measurement, so
        // the card's height comes from EpisodeInfo alone. wrapContentWidth(End) lets a narrower
        // image sit against the right edge, and rightShadow there is drawn in the card's primary
        // color.
        PosterImage(
            modifier = Modifier
                .clip(styles.cornerShape)
                .matchParentSize()
                .wrapContentWidth(Alignment.End)
                .rightShadow(
                    color = styles.primaryColor,
                    steps = 10,
                ),
            imageUrl = model.imageUrl.orEmpty(),
            styles = styles
        )

        // Padding is applied before align, so the 20dp and 16dp insets are kept inside the aligned
        // area at the left middle of the card.
        EpisodeInfo(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .align(alignment = Alignment.CenterStart),
            styles = styles,
            caption = model.caption.orEmpty(),
            teaserText = model.teaserText.orEmpty(),
            liveStatus = model.liveStatus,
            publishDateText = model.publishDateText.orEmpty()
        )
    }
}

@Composable
fun EpisodeInfo(
    modifier: Modifier,
    styles: SingleLiveStyles,
    caption: String,
    teaserText: String,
    liveStatus: Boolean,
    publishDateText: String
) {

    ContentWrapper {
        Column(modifier = modifier) {
            TitleSubtitle(
                title = caption,
                subtitle = teaserText
            )
            // Since publishDateText is passed through orEmpty, title is never null from this call.
            // A live item shows dots, and any other item shows the date text, even when it is
            // empty.
            LoadingOrTitle(
                showLoading = liveStatus,
                title = publishDateText
            )
        }
    }
}

@Composable
fun LoadingOrTitle(showLoading: Boolean, title: String?) {
    Column {
        // When showLoading is true, title is ignored. When it is false and title is null, the
        // Column stays empty.
        if (showLoading) {
            loadingDots()
        } else if (title != null) {
            Text(
                text = title,
                color = ColorPalette.white,
                style = ResourceTextStyles.captionTextStyle(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun TitleSubtitle(title: String, subtitle: String) {
    Column {
        // fillMaxWidth(0.8f) caps the title at 80% of the available width, so it wraps within that
        // width, up to two lines, before the ellipsis.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(0.8f),
            color = ColorPalette.white,
            style = ResourceTextStyles.captionTextStyle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = subtitle,
            color = ColorPalette.white,
            style = ResourceTextStyles.captionTextStyle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun PosterImage(
    modifier: Modifier,
    imageUrl: String,
    styles: SingleLiveStyles
) {
    AsyncImage(
        // A blank URL falls back to the local placeholder drawable
        model = if (imageUrl.isBlank()) {
            R.drawable.img_place_holder_16_9
        } else {
            // The requested image height follows styles.itemSize. ContentScale.FillHeight then
            // scales the image to the card's height and lets its width follow the aspect ratio.
            rememberImageUrl(
                imageUrl,
                null,
                height = styles.itemSize,
                type = AnchorType.TopLeft
            )
        },
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillHeight,
    )
}

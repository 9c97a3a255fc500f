/*
 * Renders a clickable live-media card in Compose: an image across the top 52% of the card's
 * height, then caption, teaser and a status row spread below it. LiveMediaItem builds the card and
 * passes the model and the date formatter to StatusRow. StatusRow shows either a blinking dot with
 * a label or a scheduled-time line, depending on two nullable flags. The two text rows and the
 * scheduled-time line share one single-line, ellipsized style.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.fn.a
import com.microsoft.clarity.gl.w
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

/**
 * Builds the card; a null caption shows as empty text and a null teaserText falls back to string
 * resource h.D2.
 */
@Composable
internal fun LiveMediaItem(
    modifier: Modifier = Modifier,
    dimens: a,
    dataModel: w,
    toPublishDate: (String, String) -> String,
    onMediaClicked: () -> Unit
) {
    // Derives the image URL from the model's imageURL and dimens.u(); the result is only passed to
    // asyncImage below.
    val imageUrl = rememberImageUrlForIntSize(dataModel.imageURL, dimens.u())
    // The clip comes before background and clickable, so both the fill and the click indication
    // are drawn inside the clipped shape.
    Column(
        modifier = modifier
            .size(dimens.t())
            .clip(dimens.n())
            .background(
                color = c.o()
            )
            .clickable(
                onClick = onMediaClicked
            )
    ){
        // fillMaxSize(0.52F) cannot narrow the width that fillMaxWidth already fixed, so the image
        // is full width and 52% of the card's height; a 200dp-tall card gives a 104dp image.
        asyncImage(
            url = imageUrl,
            contentDescription = null,
            imageModifier = Modifier
                .fillMaxWidth()
                .fillMaxSize(0.52F)
                .clip(dimens.v()),
            contentScale = ContentScale.FillBounds,
            placeHolder = painterPlaceholder()
        )

        // Takes the height left below the image and spaces the three rows with SpaceAround, inside
        // 14dp padding on every side.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(14.dp),
            verticalArrangement = Arrangement.SpaceAround
        ){
            /**
             * Live Media Caption:
             */
            LiveMediaText(s = dataModel.caption.orEmpty())
            /**
             * Teaser text:
             */
            LiveMediaText(
                s = dataModel.teaserText ?: stringResource(id = h.D2)
            )
            /**
             * Status Row:
             */
            StatusRow(dataModel, toPublishDate)
        }
    }
}


@Composable
private fun StatusRow(
    liveMediaData: w,
    toPublishDate: (String, String) -> String
){
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Comparing with != true treats null as false, so the live branch runs when both flags are
        // false or null; either flag being true selects the schedule text.
        if(liveMediaData.publishInFuture != true && liveMediaData.unknownDatePublish != true){
            /**
             * Blinking Live indicator light:
             */
            BlinkingLiveStatusIcon()
            // Horizontal padding applies to both sides, so the gap between dot and label is twice
            // d.t().
            Spacer(
                modifier = Modifier.padding(
                    horizontal = d.t()
                )
            )
            Text(
                text = stringResource(id = h.r3),
                style = m.h().copy(color = c.v()),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Justify,
                maxLines = 1
            )
        }else{
            /**
             * Schedule Publish Time:
             */
            val publishDate = liveMediaData.publishDate
            // With a publishDate, toPublishDate receives it together with string h.B4 and returns
            // the text. Without one, the text is h.B4 and h.x4 joined by a space.
            Text(
                text = publishDate?.let { toPublishDate(it, stringResource(id = h.B4)) }
                    ?: "${stringResource(id = h.B4)} ${stringResource(id = h.x4)}",
                style = m.h().copy(color = c.B()),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Justify,
                maxLines = 1
            )
        }
    }
}

/**
 * Shows one line of text, ellipsized when too long, in the same style and colour as the schedule
 * text.
 */
@Composable
private fun LiveMediaText(
    s: String,
) {
    Text(
        text = s,
        style = m.h().copy(color = c.B()),
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Justify,
        maxLines = 1
    )
}



@Composable
internal fun BlinkingLiveStatusIcon(){
    val infiniteTransition = rememberInfiniteTransition(label = "alphaAnimation")
    // Alpha eases from 1 to 0 in 600 ms, and Reverse plays it back to 1, so one full blink lasts
    // 1200 ms and repeats forever.
    val alphaAnimation by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 600, easing = EaseIn),
            repeatMode = RepeatMode.Reverse
        ), label = "alphaAnimation"
    )
    // The alpha layer is applied before the clip and background, so the whole circular fill fades
    // together.
    Box(
        modifier = Modifier
            .size(10.dp)
            .graphicsLayer { alpha = alphaAnimation }
            .clip(CircleShape)
            .background(
                color = c.y()
            )
    )
}

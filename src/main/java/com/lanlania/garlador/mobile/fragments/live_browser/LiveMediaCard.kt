/*
 * Draws a tappable card for a live item, with an image behind a centred block of text.
 * LiveMediaCard builds the card inside Rtl. LiveImage loads the picture from imageUrl at
 * imageSize. LiveCardContent stacks the title, the subtitle and a live badge. A tap hands the Long
 * from model.b() to the caller's onItemClick.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.fadeToColor
import com.lanlania.garlador.common_app.compose.component.badge.BadgeLiveStatus
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

/**
 * The image URL and its size come from the caller apart from model. The same clip value from
 * styles is applied to both the card and the image, so their outlines match.
 */
@Composable
fun LiveMediaCard(
    modifier: Modifier = Modifier,
    model: com.microsoft.clarity.xo.a,
    styles: com.microsoft.clarity.uo.a,
    imageSize: IntSize,
    imageUrl: String?,
    onItemClick: (Long) -> Unit,
) {
    Rtl {
        // The Box wraps its content height, and the image uses matchParentSize, which plays no
        // part in measuring. So only LiveCardContent and its padding set the card's height.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(styles.b())
                .clickable(
                    onClick = remember(onItemClick, model) {
                        {
                            // The lambda is remembered with onItemClick and model as keys, so a
                            // new one is built only when either changes. model.b() is read at tap
                            // time.
                            onItemClick(model.b())
                        }
                    }
                )
                .background(
                    color = styles.a(),
                )
                .wrapContentHeight(),
        ) {
            // The image keeps a 2.1 aspect ratio inside the card and fades into the card's background colour
            LiveImage(
                modifier = Modifier
                    .clip(styles.b())
                    .matchParentSize()
                    .wrapContentWidth(Alignment.End)
                    .aspectRatio(2.1f)
                    .fadeToColor(styles.a(), 1.0f, 10),
                url = imageUrl,
                intSize = imageSize
            )
            // Centred with 16 dp vertical and 20 dp horizontal padding. The card is therefore 32
            // dp taller than the text column.
            LiveCardContent(
                modifier = Modifier
                    .padding(vertical = 16.dp, horizontal = 20.dp)
                    .align(Alignment.Center),
                title = model.a(),
                subtitleText = model.e()
            )
        }
    }
}

@Composable
private fun LiveImage(
    modifier: Modifier = Modifier, url: String?, intSize: IntSize
) {
    // This value can be null, which the elvis operator below handles.
    val imageModel = rememberImageUrlForIntSize(url, intSize)
    asyncImage(
        // Falls back to a placeholder drawable when no image model could be built
        imageModel ?: com.microsoft.clarity.kl.c.F1,
        null, // decorative
        modifier,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun LiveCardContent(
    modifier: Modifier = Modifier, title: String, subtitleText: String?
) {
    Column(
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // The title takes 80% of the column's width and wraps to at most two lines before ending
        // in an ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth(0.8f),
            text = title,
            color = com.microsoft.clarity.yl.c.B(),
            style = com.microsoft.clarity.yl.m.f(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            // Without a subtitle a default caption is shown
            text = subtitleText ?: stringResource(com.microsoft.clarity.kl.h.D2),
            color = com.microsoft.clarity.yl.c.B(),
            style = com.microsoft.clarity.yl.m.f(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The badge gets no input from model, so every card shows it.
        BadgeLiveStatus()
    }
}

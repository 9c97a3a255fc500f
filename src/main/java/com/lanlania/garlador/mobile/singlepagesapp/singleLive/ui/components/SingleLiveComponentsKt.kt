/*
 * Renders the top cover area of a single live screen, picking portrait or landscape assets from
 * whether the window size class is compact. SingleLiveCover derives two URLs from the model: the
 * raw cover feeds TitleBar and its collapsing trailer bar, and a sized image URL feeds CoverImage.
 * A shared CoverTrailerHelper links them, because the static cover is drawn only while the helper
 * reports no playback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.garlador.model.enums.AnchorType
import com.lanlania.garlador.common.utils.imageUrl
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.cover_trailer_player.rememberCoverTrailerHelper
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar.CollapsingTopBar
import app.live.model.SingleLiveScreenUiModel

@Composable
fun CoverImage(
    url: String?
)
{
    // Falls back to a bundled sample drawable when url is null; crop with top alignment keeps the
    // upper part of the image visible.
    AsyncImage(
        model = url ?: R.drawable.sample_movie_cover,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentScale = ContentScale.Crop,
        alignment = Alignment.TopCenter,
    )
}

@Composable
fun SingleLiveCover(
    modifier: Modifier,
    styles: SingleLiveStyles,
    liveItem: SingleLiveScreenUiModel,
)
{
    // A compact window counts as portrait, and every portrait/landscape choice below follows this
    // flag.
    val isPortrait = LocalWindowSizeClass.current.isCompactWindow()
    // The same helper goes to the top bar and to the playing check below, so both read one
    // playback state.
    val helper = rememberCoverTrailerHelper()
    // Keyed like the url below, so this re-runs when the orientation or liveItem changes.
    // The url below does re-run on those changes.
    val imageUrl = remember(liveItem, isPortrait) {
        if (isPortrait) liveItem.coverPortrait else liveItem.coverLandscape
    }

    // When a cover is present, the plain image replaces the background trailer image
    val url = remember(liveItem, isPortrait) {
        val coverUrl = if (isPortrait) liveItem.coverPortrait else liveItem.coverLandscape
        val trailerImageUrl = if (isPortrait)
            liveItem.backgroundTrailerPortraitImageUrl
        else
            liveItem.backgroundTrailerLandscapeImageUrl
        val plainImageUrl = if (isPortrait) liveItem.imagePortrait else liveItem.imageLandscape
        // Example in portrait: coverPortrait "c" and imagePortrait "p" give "p"; a null or empty
        // coverPortrait gives backgroundTrailerPortraitImageUrl. The safe call after the block
        // keeps a null result null.
        if (!coverUrl.isNullOrEmpty()) {
            plainImageUrl
        } else
            trailerImageUrl
    }?.imageUrl()

    // Sizes the chosen URL to styles.imageSize with a top-centre anchor, passing forceFullUrl as
    // true.
    val cover = rememberImageUrl(
        url,
        styles.imageSize.width,
        styles.imageSize.height,
        anchorType = AnchorType.TopCenter,
        forceFullUrl = true
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(
                styles.aspectRatio
            )
            .background(
                styles.backgroundColor
            )
            .bottomShadow(
                color = styles.shadowColor,
                shade = 0.4f,
                10.dp
            )
            .topShadow(
                color = styles.shadowColor,
                shade = 0.2f,
                10.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only null is checked here, so an empty cover string still composes the top bar, unlike
        // the isNullOrEmpty test used for url.
        if (imageUrl != null) {
            TitleBar(
                url = imageUrl,
                styles = styles,
                helper = helper
            )
        }

        // A Box draws later children on top, so while nothing plays the cover image hides the top
        // bar; once playback starts it leaves composition and the trailer shows.
        if (!helper.isPlaying.value) {
            CoverImage(
                cover
            )
        }
    }
}

@Composable
fun TitleBar(
    url: String,
    styles: SingleLiveStyles,
    helper: CoverTrailerHelper
)
{
    // The bar takes the cover box's aspect ratio so it fills it, and the raw URL is converted with
    // imageUrl here rather than by the caller.
    CollapsingTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(styles.aspectRatio),
        backgroundTrailerImageUrl = url.imageUrl(),
        helper = helper
    )
}

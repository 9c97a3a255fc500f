/*
 * Shows a collapsing top bar filled with a cropped cover image, loaded from a URL sized to
 * dimens.c() and anchored at the top centre. CoverTopBar places the cover inside CollapsingTopBar,
 * and rememberCoverImageUrl caches a URL derived from state.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.microsoft.clarity.xl.a
import com.microsoft.clarity.xl.b
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
fun CoverImage(
    modifier: Modifier = Modifier,
    dimens: a,
    imageUrl: String,
    isCompact: Boolean,
) {
    // The app theme is passed as the dark mode flag for the sized image URL.
    val currentImageUrl = rememberImageUrlForIntSize(
        imageUrl = imageUrl,
        size = dimens.c(),
        anchorType = AnchorType.TopCenter,
        isDarkMode = LocalApplicationColors.current.isDark
    )
    // The sized URL is loaded rather than the raw imageUrl, and Crop fills the bar's bounds,
    // cutting off any overflow.
    asyncImage(
        model = currentImageUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun rememberCoverImageUrl(state: b, isCompact: Boolean): String? {
    // The result is recomputed only when state or isCompact changes; otherwise the cached value,
    // which may be null, is returned.
    return remember(state, isCompact) {
        state.a(isCompact)
    }
}

@Composable
fun CoverTopBar(
    modifier: Modifier = Modifier,
    dimens: a,
    scrollState: ScrollState,
    imageUrl: String?,
    isCompact: Boolean = false,
) {
    CollapsingTopBar(
        modifier = modifier,
        dimens = dimens,
        scrollState = scrollState,
    ) {
        // A null URL leaves the bar empty, but it still takes its height and collapses with the
        // scroll.
        if (imageUrl != null) {
            CoverImage(
                modifier = Modifier
                    .fillMaxSize(),
                dimens = dimens,
                imageUrl = imageUrl,
                isCompact = isCompact
            )
        }
    }
}

/*
 * Fills the collapsing top bar with a looping cover trailer and a titled image. The image is drawn
 * over the trailer until the helper reports it is ready.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarDimens
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarImage
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper

@Composable
internal fun BoxScope.CollapsingTopBarContent(
    trailerUrl: String?,
    helper: CoverTrailerHelper,
    title: String?,
    dimens: TopBarDimens,
    centerTitle: Boolean
) {
    // With no trailer URL, only the image can appear.
    trailerUrl?.also {
        CoverTrailer(modifier = Modifier.fillMaxSize(), trailerUrl = it, helper = helper)
    }
    // The image is declared after the trailer, so it draws on top of it. Once `isReady` is true,
    // the image is dropped and the trailer shows. With a null title, nothing covers the trailer.
    if (!helper.isReady.value && title != null) {
        TopBarImage(
            modifier = Modifier.fillMaxSize(),
            dimens = dimens,
            title = title,
            centerTitle = centerTitle
        )
    }
}

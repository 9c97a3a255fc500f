/*
 * Lays out a tablet slide's media info as a bottom-aligned column, all read from pageItem:
 * optional logo, name with free badge, optional translated name, exclusive and publish badges,
 * then either a restricted label or the play and trailer buttons. The sizes object supplies the
 * padding, spacing, width, badge size and text style, and its default is remembered so one
 * instance survives recomposition. The logo and the name both call openMediaDetail, and the button
 * callbacks are passed straight to SlideButtons.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.component.badge.PardisBadge
import com.lanlania.garlador.common_app.compose.component.badge.PublishBadge
import com.lanlania.garlador.common_app.compose.component.badge.RestrictedMediaBadge
import com.lanlania.garlador.mobile.slider_mo.component.MediaNameWithFreeBadge
import com.lanlania.garlador.mobile.slider_mo.component.SlideButtons
import com.lanlania.garlador.mobile.slider_mo.component.SlideLogo

@Composable
fun TabletSliderMovieInfo(
    modifier: Modifier = Modifier,
    sizes: com.microsoft.clarity.vr.a = remember { com.microsoft.clarity.vr.a() },
    pageItem: com.microsoft.clarity.qr.c,
    onPlayButtonClick: (MediaAction) -> Unit,
    onTrailerButtonClick: () -> Unit,
    openMediaDetail: () -> Unit,
) {
    // spacedBy puts the same gap between the children that are actually emitted, so skipped badges
    // or names leave no empty space.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = sizes.d()),
        verticalArrangement = Arrangement.spacedBy(sizes.e()),
        horizontalAlignment = com.microsoft.clarity.b2.c.a.k()
    ) {
        //Pushes the info to the bottom of the slide
        Spacer(modifier = Modifier.weight(1f))

        // The logo is drawn only when pageItem.l() is non-null, and that value is passed as its
        // url.
        pageItem.l()?.let { dimensions ->
            SlideLogo(
                url = dimensions,
                onClick = openMediaDetail
            )
        }


        //Show Name
        MediaNameWithFreeBadge(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .wrapContentWidth(com.microsoft.clarity.b2.c.a.k()),
            mediaName = pageItem.f(),
            textAlign = com.microsoft.clarity.t3.g.b.f(),
            isFree = pageItem.p(),
            onClick = openMediaDetail
        )

        //Show translated name if exists
        if (pageItem.e()) {
            // The translated name needs three things: pageItem.e() true, a non-null value and a
            // non-empty string. An empty string renders nothing.
            pageItem.i()?.let { translatedName ->
                if (translatedName.isNotEmpty()) {
                    Text(
                        text = translatedName,
                        modifier = Modifier.width(sizes.b()),
                        textAlign = com.microsoft.clarity.t3.g.b.f(),
                        style = sizes.a()
                    )
                }
            }
        }

        //Exclusive Badge
        if (pageItem.q()) {
            // The exclusive badge is shown only when pageItem.q() is true.
            PardisBadge(modifier = Modifier.size(sizes.c()))
        }

        //Publish Badge
        pageItem.o()?.let {
            // The publish value is turned into badge text by a helper before it is shown.
            PublishBadge(badgeText = com.microsoft.clarity.am.g.a(it))
        }

        // The restricted check wins: when it is true, the buttons stay hidden even if m() is
        // non-null. When it is false and m() is null, this last row shows nothing.
        if (com.microsoft.clarity.qr.d.a(pageItem)) {
            //Show Restricted label for restricted media
            RestrictedMediaBadge(
                text = com.microsoft.clarity.e3.j.a(com.microsoft.clarity.kl.h.u5)
            )
        } else if (pageItem.m() != null) {
            // The same p() value drives both the free badge and these buttons.
            SlideButtons(
                trailerAvailable = pageItem.r(),
                isFree = pageItem.p(),
                playButtonState = pageItem.m(),
                onPlayButtonClick = onPlayButtonClick,
                onTrailerButtonClick = onTrailerButtonClick,
            )
        }
    }

}

/*
 * Renders a centred modal card with like, dislike and share controls, a separator, an image beside
 * a text column, and a button at the bottom. Every user interaction goes out as a ChangesTracker
 * value through the single onAction callback. The screen keeps no state of its own. Content comes
 * from model, sizes and shapes from dimens, and colours and text styles from c and m. The button
 * label arrives as a lambda rather than a fixed string.
 */
package com.lanlania.garlador.mobile.fragments.nextEpisode.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.microsoft.clarity.ap.a
import com.microsoft.clarity.ap.b
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.ui.modalSetupWithDefaults
import com.lanlania.garlador.mobile.ui.components.likeDislikeCard
import com.lanlania.garlador.mobile.ui.components.renderWhiteIconButton

/**
 * The like and dislike highlights come only from model.g() and model.f(). Tapping them just emits
 * LikeClick or DislikeClick, so the card changes only when the caller recomposes it with an
 * updated model.
 */
@Composable
fun NextEpisodeScreen(
    modifier: Modifier = Modifier,
    model: b,
    dimens: a,
    nextEpisodeButtonText: () -> String,
    onAction: (ChangesTracker) -> Unit,
) {
    // The whole card is built inside the Rtl block, so whatever that block sets for its content
    // applies to every element below.
    Rtl {
        // The outer Box takes all the available space and centres the card inside it.
        // modalSetupWithDefaults comes after fillMaxSize, so it acts on the full-size box rather
        // than on the card.
        Box(
            modifier = modifier
                .fillMaxSize()
                .modalSetupWithDefaults(),
            contentAlignment = Alignment.Center
        ) {
            // Modifier order matters here. Clip comes before background, so the colour is cut to
            // the shape from dimens.b(). Padding comes last, so it insets the content inside the
            // coloured, clipped area instead of adding space outside it.
            Column(
                modifier = Modifier
                    .size(dimens.c())
                    .wrapContentWidth()
                    .clip(dimens.b())
                    .background(c.o())
                    .padding(dimens.a()),
                verticalArrangement = Arrangement.spacedBy(dimens.h())
            ) {
                // Header Section
                likeDislikeCard(
                    title = stringResource(id = com.microsoft.clarity.kl.h.z0),
                    isLikeSelected = model.g(),
                    isDislikeSelected = model.f(),
                    onLikeSelected = { onAction.invoke(ChangesTracker.LikeClick) },
                    onDislikeSelected = { onAction.invoke(ChangesTracker.DislikeClick) },
                    onShare = { onAction.invoke(ChangesTracker.ShareClick) },
                )

                // Separator
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.d())
                        .background(c.m())
                )

                // Main Content Area
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(dimens.h())
                ) {
                    // Image Container
                    asyncImage(
                        rememberImageUrlForIntSize(model.c(), dimens.e()),
                        null,
                        Modifier
                            .width(dimens.g())
                            .clip(dimens.f())
                            .background(c.n())
                    )

                    // Text Content
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(dimens.i())
                    ) {
                        // This bold heading and the next line share colour c.B() and style m.c();
                        // only the font weight differs between them.
                        Text(
                            text = stringResource(id = com.microsoft.clarity.kl.h.K2),
                            color = c.B(),
                            fontWeight = FontWeight.Bold,
                            style = m.c()
                        )

                        // There is no maxLines or overflow here, so a long model.e() value wraps
                        // onto as many lines as it needs.
                        Text(
                            text = model.e(),
                            color = c.B(),
                            fontWeight = FontWeight.Normal,
                            style = m.c()
                        )

                        // The model.d() text is capped at three lines and ends in an ellipsis when
                        // cut. It uses style m.e(), unlike the two lines above.
                        Text(
                            text = model.d(),
                            color = c.B(),
                            fontWeight = FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = m.e()
                        )

                        // This empty Spacer has zero size, but spacedBy still puts a gap on each
                        // side of it. The space above the button therefore becomes two gaps: 2 ×
                        // dimens.i() instead of one.
                        Spacer(modifier = Modifier)

                        // Play Button
                        renderWhiteIconButton(
                            text = nextEpisodeButtonText,
                            icon = null,
                            onClick = { onAction.invoke(ChangesTracker.NextEpisodeClick) },
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders one tappable cold-start card: an image tile sized from ColdStartItemDimens, followed by
 * a title of at most two lines, all inside ContentWrapper. Selection state is not kept here. The
 * caller supplies isItemSelected and onClick, and the card reads the predicate through
 * derivedStateOf so that a change in its result toggles the dimmed overlay. Both the column and
 * the image box pass the same model to onClick.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.p
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.nq.a
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.AsyncStaticImage
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.common_app.compose.utils.staticImageUrl

@Composable
fun ColdStartItem(
    modifier: Modifier = Modifier,
    model: a,
    dimens: ColdStartItemDimens,
    onClick: (a) -> (Unit),
    isItemSelected: (a) -> Boolean,
) {

    // Derived from model.b() and dimens.imageWidth, so a change to either gives a new URL on the
    // next recomposition.
    val imageUrl = staticImageUrl(model.b(), dimens.imageWidth)
    // Keyed on both the predicate and the model, so a new lambda or a different item rebuilds the
    // derived state. Otherwise isSelected changes only when the Boolean result flips.
    val isSelected by remember(isItemSelected, model) {
        derivedStateOf { isItemSelected(model) }
    }

    val iconPainter = painterResource(id = com.microsoft.clarity.kl.c.E)
    ContentWrapper {
        // Taps outside the image box, such as on the spacer or the title, reach this clickable.
        // Its indication is null, so they show no ripple.
        Column(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick(model) }
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background so the fill follows the rounded corners. aspectRatio
            // sets the height from the full width: at 300 px wide with a ratio of 0.75, the height
            // is 400 px. Taps here use the default indication.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimens.cornerRadius))
                    .background(color = w1.b.d())
                    .fillMaxWidth()
                    .aspectRatio(dimens.aspectRatio)
                    .clickable(
                        onClick = { onClick(model) }
                    )
            ) {

                // Drawn first so the overlay added below stacks above it in the Box.
                AsyncStaticImage(imageUrl, null, Modifier.fillMaxSize())
                // Dimmed overlay with the selection icon
                if (isSelected) {
                    // Covers the same bounds as the image. The icon is painted after the tint so
                    // it sits above it.
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color = w1.b.a().copy(alpha = 0.5F))
                            .paint(iconPainter)
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimens.titleSpacing))
            // Aligned to the start edge, which overrides the Column's centered alignment.
            Text(
                text = model.d(),
                modifier = Modifier.align(Alignment.Start),
                fontWeight = p.c.d(),
                maxLines = 2,
                style = m.a.f(),
            )
        }
    }
}

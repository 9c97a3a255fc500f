/*
 * Renders one tappable cast entry as a column: a circular, cropped image, a one-line title and an
 * optional one-line subtitle. The column and the image share one interaction source, so a press on
 * either drives the image's ripple while the column draws none. Every tap passes cast.a() to
 * onClick.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.detail_tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
fun CastItem(
    modifier: Modifier = Modifier,
    dimens: com.microsoft.clarity.mr.a,
    cast: com.microsoft.clarity.br.a,
    showSubtitle: Boolean,
    onClick: (id: Long) -> Unit
) {

    // Remembered so the same source survives recomposition. Both clickables below emit into it, so
    // a press anywhere in the column also shows the ripple on the image.
    val interactionSource = remember { MutableInteractionSource() }

    // With indication = null the column draws no highlight of its own. The visible feedback comes
    // from the image's ripple, which watches the shared source.
    Column(
        modifier = modifier.clickable(indication = null, interactionSource = interactionSource) { onClick(cast.a()) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Without a resolved image URL a fallback drawable is shown
        (cast.b().rememberImageUrlForIntSize(dimens.m()) ?: com.microsoft.clarity.kl.c.y)
            .asyncImage(
                contentDescription = null,
                modifier = Modifier
                    .size(dimens.l())
                    .clip(CircleShape)
                    .clickable(
                        indication = ripple(),
                        interactionSource = interactionSource,
                    ) { onClick(cast.a()) },
                contentScale = ContentScale.Crop,
                placeholder = painterPlaceholder()
            )

        // The title is cut to one line with an ellipsis and sits 8 dp below the image.
        Text(
            text = cast.c(),
            modifier = Modifier.padding(top = 8.dp),
            style = com.microsoft.clarity.yl.m.f(),
            color = com.microsoft.clarity.yl.b.a().t(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The subtitle shows only when showSubtitle is true and cast.d() is non-null. The !! below
        // relies on the second call to d() returning the same non-null value.
        if (showSubtitle && cast.d() != null) {
            Text(
                text = cast.d()!!,
                modifier = Modifier.padding(top = 8.dp),
                style = com.microsoft.clarity.yl.m.f(),
                color = com.microsoft.clarity.yl.b.a().n(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    }

}

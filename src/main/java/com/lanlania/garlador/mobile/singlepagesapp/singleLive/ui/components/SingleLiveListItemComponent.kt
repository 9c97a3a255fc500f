/*
 * Draws a tappable card for one live match, with an image layer behind a column of title, subtitle
 * and status. matchCardComponent reads the LiveMatchModel fields and hands them to private
 * composables: one for the image and one for the content, which in turn calls one for the texts
 * and one for the status. The card's only output is onItemClick, called with the model's id when
 * the card is tapped. A missing or blank image url falls back to a local drawable, and a null
 * subtitle falls back to a string resource.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.model.LiveMatchModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.lanlania.garlador.common.model.AnchorType
import com.lanlania.garlador.common_app.compose.common.colorOverlay
import com.lanlania.garlador.common_app.compose.component.badge.BadgeLiveStatus
import com.lanlania.garlador.common_app.compose.utils.ImageUtil
import com.lanlania.garlador.common_app.compose.utils.UtilsTablet
import com.lanlania.garlador.common_app.compose.utils.imageRequest
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles

@Composable
fun matchCardComponent(
    modifier: Modifier = Modifier,
    model: LiveMatchModel,
    styles: SingleLiveStyles,
    onItemClick: (id: Long) -> Unit
) {
    // The caller's modifier is chained ahead of the card's own full width and shaped background.
    // wrapContentHeight lets the card's height follow the padded content column.
    Box(
        modifier = modifier
            .then(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = styles.backgroundColor,
                        shape = styles.shape
                    )
            )
            .wrapContentHeight()
            .clickable {
                // Only the id leaves the card, so listeners must look up anything else they need.
                onItemClick(model.id)
            }
    ) {

        // The image is declared before the content, so the content draws over it. matchParentSize
        // takes the box's size without adding to it. wrapContentWidth(Alignment.End) pushes the
        // image to the end edge. Clipping with styles.shape keeps its corners in line with the
        // background.
        matchCardImageEntry(
            modifier = Modifier
                .clip(styles.shape)
                .matchParentSize()
                .wrapContentWidth(Alignment.End)
                .colorOverlay(styles.backgroundColor, 1.0f),
            url = model.imageUrl,
            styles = styles
        )

        // CenterStart places the padded column (20dp horizontal, 16dp vertical) at the start edge,
        // over the side away from the end-aligned image.
        matchCardContentEntry(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .align(Alignment.CenterStart),
            styles = styles,
            title = model.title,
            subtitle = model.subtitle,
            isLive = model.isLive,
            status = model.status
        )

    }
}
@Composable
private fun matchCardContentEntry(
    modifier: Modifier = Modifier,
    styles: SingleLiveStyles,
    title: String,
    subtitle: String?,
    isLive: Boolean,
    status: String?
) {
    UtilsTablet {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.a.d()
        ) {

            matchCardTextsEntry(
                title = title,
                subtitle = subtitle
            )

            // A fixed 16dp gap separates the title and subtitle block from the status row.
            Spacer(modifier = Modifier.height(16.dp))

            matchCardStatusEntry(
                isLive = isLive,
                status = status
            )

        }
    }
}
//Texts
@Composable
private fun matchCardTextsEntry(
    title: String,
    subtitle: String?
) {
    Column(
        verticalArrangement = Arrangement.a.f()
    ) {

        // The title spans only 80% of the width and at most two lines, and longer text ends in an
        // ellipsis.
        Text(
            modifier = Modifier.fillMaxWidth(0.80f),
            text = title,
            style = AppTypography.textStyle(),
            color = AppColors.textColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only null triggers the default string, so an empty subtitle renders as empty text.
        Text(
            text = subtitle ?: stringResource(id = R.string.match_subtitle_default),
            style = AppTypography.textStyle(),
            color = AppColors.textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

    }
}

//Status
@Composable
private fun matchCardStatusEntry(
    isLive: Boolean,
    status: String?
) {
    Column(
        verticalArrangement = Arrangement.a.f(),
        horizontalAlignment = Alignment.Start
    ) {


            // isLive wins over status: a live match shows the badge and ignores any status text.
            if (isLive)
                BadgeLiveStatus()
            else {

                // When the match is not live and status is null, the column is left empty. An
                // empty status string still renders as a Text.
                if (status != null) {
                    Text(
                        text = status,
                        style = AppTypography.textStyle(),
                        color = AppColors.textColor,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                }

            }


    }
}
//Image
@Composable
private fun matchCardImageEntry(
    modifier: Modifier = Modifier,
    url: String?,
    styles: SingleLiveStyles
) {
    // A missing or blank url falls back to the local placeholder drawable
    val imageDrawable =
        if (url.isNullOrBlank()) R.drawable.match_image_placeholder
        else imageRequest(url, null, styles.placeholder, AnchorType.TopLeft)

    // image receives either an Int drawable id or the imageRequest result, depending on the url
    // check above.
    ImageUtil(
        modifier = modifier,
        image = imageDrawable,
        contentScale = ContentScale.FillHeight,
        contentDescription = null
    )
}

/*
 * Draws one episode as a tappable card: an image, a title of up to two lines and a description of
 * up to six lines, stacked in a column inside Rtl. The image URL is worked out once from
 * model.image, and model.isSelected picks the title color. Every size and gap comes from the
 * dimens object, and a tap anywhere on the card hands the same model back through onClick.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForDPSize
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel

/**
 * Selection and click handling belong to the caller; the function only reads fields of model and
 * reports it back unchanged.
 */
@Composable
fun EpisodeItem(
    modifier: Modifier = Modifier,
    model: EpisodePreviewUiModel,
    dimens: com.microsoft.clarity.qo.a,
    onDownload: (model: EpisodePreviewUiModel) -> Unit,
    onClick: (model: EpisodePreviewUiModel) -> Unit
) {
    // The URL is built from model.image and the dp size returned by dimens.a(), and only this
    // derived URL is passed to asyncImage.
    val imageUrl = rememberImageUrlForDPSize(
        link = model.image,
        dpSize = dimens.a(),
    )

    // A selected episode gets the theme's accent color for its title
    val titleTextColor = if (model.isSelected) com.microsoft.clarity.yl.b.a().i()
    else com.microsoft.clarity.yl.c.B()

    Rtl {
        // The caller's modifier starts the chain. Because clickable comes before padding, the tap
        // area also covers the padded border, and the width is fixed first so the card keeps that
        // width whatever its content.
        Column(
            modifier = com.microsoft.clarity.f2.e.a(modifier, dimens.e())
                .width(width = dimens.c())
                .clickable { onClick(model) }
                .padding(all = dimens.d()),
            verticalArrangement = Arrangement.spacedBy(space = dimens.f()),
            horizontalAlignment = com.microsoft.clarity.b2.c.k()
        ) {

                // With a null contentDescription, accessibility services skip the image, and the
                // title carries the meaning. Since size comes before background, the color fills
                // exactly the image box and shows wherever the image does not cover it.
                asyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = com.microsoft.clarity.f2.e.a(Modifier, dimens.e())
                        .size(size = dimens.b())
                        .background(color = com.microsoft.clarity.yl.b.a().l())
                )

                // The title is the row's only child and has weight 1f, so it takes all the row's
                // width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.e(),
                    verticalAlignment = com.microsoft.clarity.b2.c.l()
                ) {

                    Text(
                        modifier = Modifier.weight(weight = 1f),
                        text = model.title,
                        color = titleTextColor,
                        style = com.microsoft.clarity.yl.m.e(),
                        fontWeight = FontWeight.a(),
                        overflow = com.microsoft.clarity.t3.o.b(),
                        maxLines = 2
                    )
                }

                // The description is allowed more lines than the title, up to six, and its color
                // always comes from the theme whether or not the episode is selected.
                Text(
                    text = model.description,
                    color = com.microsoft.clarity.yl.b.a().b(),
                    style = com.microsoft.clarity.yl.m.f(),
                    fontWeight = FontWeight.d(),
                    overflow = com.microsoft.clarity.t3.o.b(),
                    maxLines = 6
                )

        }
    }
}

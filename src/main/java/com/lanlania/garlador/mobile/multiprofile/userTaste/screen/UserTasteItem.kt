/*
 * Draws one selectable card: a rounded image box showing the item's picture, a dimmed overlay with
 * a selection mark when the item is selected, and up to two lines of title below. Selection is not
 * stored here. The caller's isItemSelected predicate is read through derived state, and taps go
 * back to the caller through onClick with the model, so the caller owns which items count as
 * selected.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.coldstart.ColdStartItemUiModel
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrl
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun UserTasteItem(
    modifier: Modifier,
    model: ColdStartItemUiModel,
    dimens: ColdStartSizes,
    onClick: (ColdStartItemUiModel) -> Unit,
    isItemSelected: (ColdStartItemUiModel) -> Boolean
) {
    // The image address is derived from model.imageUrl together with the configured image width
    // and height.
    val imageUrl = model.imageUrl.imageUrl(dimens.imageSize.width, dimens.imageSize.height)
    // Keyed on model and the predicate, so a new model or a new predicate instance rebuilds the
    // derived state. Otherwise it recomputes only when snapshot state read inside isItemSelected
    // changes.
    val isSelected = remember(model, isItemSelected) {
        derivedStateOf {
            isItemSelected(model)
        }
    }
    val selectedPainter = painterResource(id = R.drawable.c_default_card)

    ContentWrapper {
        // Whole-card tap target with no visual indication, also covering the spacing and the
        // title.
        Column(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick(model)
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimens.cornerRadius))
                    .background(Color.DarkGray)
                    .fillMaxWidth()
                    .aspectRatio(dimens.aspectRatio)
                    .clickable {
                        // Taps on the image reach this inner handler rather than the Column's, so
                        // onClick fires once per tap, and the default indication shows only over
                        // the image.
                        onClick(model)
                    }
            ) {
                AsyncImage(imageUrl, null, Modifier.fillMaxSize())

                if (isSelected.value) {
                    // Dimmed overlay carrying the selection mark
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                            .paint(selectedPainter)
                    )
                }
            }
            Spacer(Modifier.height(dimens.spacing))
            // Aligned to the start edge even though the Column centres its children horizontally.
            Text(
                text = model.title,
                modifier = Modifier
                    .align(Alignment.Start),
                fontWeight = FontWeight.W700,
                maxLines = 2,
                style = ResourceTextStyles.captionTextStyle()
            )
        }
    }
}

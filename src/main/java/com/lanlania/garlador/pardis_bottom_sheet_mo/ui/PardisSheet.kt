package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale

import app.theme.AvatarDefaults
import app.dialog2.AppDialog
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.dialogModifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.pardis_bottom_sheet_mo.R

/**
 * Composable bottom-sheet prompting the user to buy Pardis as a gift.
 *
 * @param modifier Optional [Modifier] applied to the sheet container.
 * @param style Avatar defaults used for image sizing and typography.
 * @param onClose Callback invoked when the sheet is dismissed.
 * @param goToPardisMovieSingle Callback invoked when the gift confirmation button is tapped.
 * @param title Pardis show title shown above the image; shown empty when null.
 * @param imageUrl URL of the Pardis show image.
 */
@Composable
fun PardisSheet(
    modifier: Modifier = Modifier,
    style: AvatarDefaults = remember { AvatarDefaults() },
    onClose: () -> Unit,
    goToPardisMovieSingle: () -> Unit,
    title: String?,
    imageUrl: String?
) {
    // Same dialog container and dialogModifier as the gift-code screen.
    AppDialog(
        title = stringResource(id = R.string.pardis_modal_title),
        onClose = onClose,
        modifier = modifier.dialogModifier(),
        footer = {
            val onClickCallback = remember(goToPardisMovieSingle) {
                {
                    // The wrapper is remembered keyed on goToPardisMovieSingle, so the button
                    // receives the same lambda instance across recompositions until a different
                    // callback is passed.
                    goToPardisMovieSingle()
                }
            }
            ButtonWithIcons(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.label_buy_pardis_as_gift,
                onClick = onClickCallback,
                colors = infoButtonColors()
            )
        },
        content = {
            ContentWrapper {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The guillemets are always drawn; a null title renders as an empty «», e.g.
                    // "Foo" becomes «Foo».
                    Text(
                        text = "«${title ?: ""}»",
                        color = ColorPalette.white,
                        style = style.textStyle
                    )
                    // Matches the spacer below the image, so the gap above and below it is the
                    // same style.height.
                    Spacer(modifier = Modifier.height(style.height))
                    // The URL is requested at style.packedSize, and Crop fills the style.size box
                    // without letterboxing; corners are rounded by style.spacing.
                    AsyncImage(
                        model = rememberImageUrl(imageUrl, style.packedSize),
                        modifier = Modifier
                            .clip(RoundedCornerShape(style.spacing))
                            .size(style.size),
                        contentScale = ContentScale.Crop,
                        contentDescription = style.contentDescription
                    )
                    Spacer(modifier = Modifier.height(style.height))
                    Text(
                        text = stringResource(id = R.string.pardis_modal_description),
                        color = ColorPalette.white,
                        style = style.textStyle
                    )
                }
            }
        }
    )
}

/*
 * Shows a height-capped dialog for buying a ticket, with an image and a description in a column
 * and a bottom panel holding a gift-code button and a buy button. The panel overlays the content.
 * It measures its own height after layout and stores it in remembered state, which feeds the
 * content's bottom padding, so the content is laid out again once that height is known. Clicks and
 * closing go straight to the caller's callbacks.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import app.dialog2.AppDialog
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import price.formatPrice

@Composable
fun PardisBuyTicketScreen(
    modifier: Modifier = Modifier,
    description: String,
    buyButtonText: String,
    onGiftCodeClicked: () -> Unit,
    onBuyClicked: () -> Unit,
    onClose: () -> Unit,
) {
    val density = LocalDensity.current
    // Starts at 0.dp, so on the first frame the content's bottom padding is only extraLarge; it
    // grows once the panel reports its measured size.
    var height by remember { mutableStateOf(0.dp) }
    // The buttons overlay the bottom of the content, so their measured height is reserved as bottom padding.
    val bottomPadding = height + PardisBuyTicketDimens.extraLarge
    // The caller's modifier is extended with a maximum height, so a long description cannot
    // stretch the dialog past maxHeight.
    AppDialog(
        title = stringResource(R.string.buy_ticket_title),
        onClose = onClose,
        modifier = modifier.heightIn(max = PardisBuyTicketDimens.maxHeight),
    ) {
        // A Box is used so the second column can be aligned to the bottom edge and drawn over the
        // first instead of being stacked after it.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = bottomPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.black_spacebats_icon_pardis_bottom_sheet_ticket),
                    contentDescription = null,
                    modifier = Modifier.size(PardisBuyTicketDimens.imageSize)
                )
                Spacer(modifier = Modifier.height(PardisBuyTicketDimens.extraSmall))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = description,
                    style = PardisBuyTicketDimens.textRegular,
                    color = LocalApplicationColors.current.secondaryTextColor,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Drawn after the content column, so it sits on top; its background colour hides any
            // content it covers.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(color = LocalApplicationColors.current.backgroundColor)
                    .onGloballyPositioned {
                        // Converts the panel's pixel height to dp, for example 300 px at density
                        // 2.0 gives 150.dp. Writing the state triggers recomposition, and an equal
                        // value written again causes no further one.
                        height = with(density) {
                            it.size.height.toDp()
                        }
                    },
            ) {
                ButtonWithIcons(
                    text = stringResource(id = R.string.buy_ticket_gift_code_button),
                    onClick = onGiftCodeClicked,
                    modifier = Modifier.fillMaxWidth(),
                    colors = secondaryButtonColors()
                )

                // This gap is inside the measured panel, so it also counts toward the reserved
                // bottom padding.
                Spacer(modifier = Modifier.height(PardisBuyTicketDimens.buttonsSpacing))

                // The price goes into the toman price string, digits grouped when it is numeric.
                ButtonWithIcons(
                    text = stringResource(R.string.price_toman_string, buyButtonText.toFloatOrNull()?.formatPrice() ?: buyButtonText),
                    onClick = onBuyClicked,
                    modifier = Modifier.fillMaxWidth(),
                    colors = primaryButtonColors()
                )
            }
        }
    }
}

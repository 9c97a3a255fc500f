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
import com.microsoft.clarity.buttons.ButtonTypes
import com.microsoft.clarity.pardis.PardisBuyTicketDimens
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.theme.AppTheme
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PrimaryLargeButton
import com.lanlania.garlador.utils.extension.asTumanPrice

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
    // This starts at 0.dp, so the first frame reserves only the extra-large gap until the button
    // column has been measured.
    var height by remember { mutableStateOf(0.dp) }
    // The buttons overlay the bottom of the content, so their measured height is reserved as bottom padding.
    val bottomPadding = height + PardisBuyTicketDimens.extraLarge
    // The dialog height is capped at maxHeight, so the content and the overlaid buttons share that
    // limited space.
    AppDialogContainer(
        title = stringResource(R.string.buy_ticket_title),
        onClose = onClose,
        modifier = modifier.heightIn(max = PardisBuyTicketDimens.maxHeight),
    ) {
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
                    color = AppTheme.colors.textSub,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // This column is declared after the content inside the same Box, so it draws on top,
            // and its opaque background hides any content lying beneath it.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(color = AppTheme.colors.backgroundPrimary)
                    .onGloballyPositioned {
                        // onGloballyPositioned reports pixels, and converting with the current
                        // density gives dp. For example, 300 px at density 2.0 becomes 150.dp.
                        // Writing this state causes one more composition, which applies the new
                        // bottom padding.
                        height = with(density) {
                            it.size.height.toDp()
                        }
                    },
            ) {
                PrimaryLargeButton(
                    text = stringResource(id = R.string.buy_ticket_gift_code_button),
                    onClick = onGiftCodeClicked,
                    modifier = Modifier.fillMaxWidth(),
                    type = ButtonTypes.secondary
                )

                Spacer(modifier = Modifier.height(PardisBuyTicketDimens.buttonsSpacing))

                // The caller's text is passed through asTumanPrice before display.
                PrimaryLargeButton(
                    text = buyButtonText.asTumanPrice(),
                    onClick = onBuyClicked,
                    modifier = Modifier.fillMaxWidth(),
                    type = ButtonTypes.primary
                )
            }
        }
    }
}

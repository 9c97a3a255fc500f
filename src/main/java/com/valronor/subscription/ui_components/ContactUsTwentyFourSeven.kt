/*
 * Draws a full-width rounded support card: a centered title above one row with a phone icon and
 * number at the start and a location icon and label at the end. The three texts default to string
 * resources. The shape, padding, spacing, icon gap and text styles all come from a ContactUsStyle
 * that callers may replace.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.valronor.subscription.R

/**
 * Default arguments are evaluated inside the composition, so stringResource reads the current
 * configuration, and remember keeps one default ContactUsStyle across recompositions.
 */
@Composable
fun ContactUsTwentyFourSeven(
    modifier: Modifier = Modifier,
    firstText: String = stringResource(id = R.string.ContactUsTwentyFourSeven),
    secondText: String = stringResource(id = R.string.support_phone_number),
    thirdText: String = stringResource(id = R.string.germany),
    state: ContactUsStyle = remember { ContactUsStyle() },
) {
    Rtl {
        // Clip comes before background so the slate-blue fill follows state.shape. Padding comes
        // after, so it insets the content inside the fill.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(state.shape)
                .background(ColorPalette.slateBlue)
                .padding(state.padding),
            verticalArrangement = Arrangement.spacedBy(state.spacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = firstText,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = state.titleStyle
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both icons pass a null content description, so accessibility services read only
                // the texts next to them.
                Icon(
                    painter = painterResource(id = R.drawable.phone_large),
                    contentDescription = null,
                    tint = ColorPalette.white
                )
                // The same iconSpacing gap follows each icon, so both icon-text pairs are spaced
                // alike.
                Spacer(modifier = Modifier.width(state.iconSpacing))
                Text(
                    text = secondText,
                    style = state.textStyle
                )
                // The weighted spacer takes whatever width the fixed children leave, pushing the
                // location group to the row's end; a long phone number shrinks this gap toward
                // zero.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.location),
                    contentDescription = null,
                    tint = ColorPalette.white
                )
                Spacer(modifier = Modifier.width(state.iconSpacing))
                Text(
                    text = thirdText,
                    style = state.textStyle
                )
            }
        }
    }
}

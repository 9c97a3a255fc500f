/*
 * Lays out a row with an optional action button and an optional trailer button, spaced according
 * to the given ButtonArrangement. The action button's content comes from buttonState and isLast. A
 * click on it reports the MediaAction read from that content. The trailer button is added only
 * when isFirst is true and forwards its clicks to onTrailerButtonClick.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ActionButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.mobile.slider_mo.R

@Composable
fun SlideButtons(
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    isLast: Boolean,
    buttonState: PlayButtonState,
    arrangement: ButtonArrangement = ButtonArrangement.default(),
    onPlayButtonClick: (clickedMediaActionType: MediaAction) -> Unit,
    onTrailerButtonClick: () -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(arrangement.spacing)
    ) {
        // The value is remembered per buttonState and isLast pair, so it is recomputed only when
        // either of them changes, not on every recomposition.
        val mediaAction = remember(buttonState, isLast) { com.microsoft.clarity.mm.c.d(buttonState, isLast) }
        // When mediaAction.f() is false, no action button is drawn, which leaves at most the
        // trailer button in the row.
        if (mediaAction.f()) {
            // The click handler uses the mediaAction captured in the current composition, so it
            // reports the action of the latest remembered content.
            ActionButton(
                modifier = Modifier.then(arrangement.itemModifier(this)),
                content = mediaAction,
                contentPadding = PaddingValues(all = 0.dp),
                onClick = { onPlayButtonClick.invoke(mediaAction.d()) }
            )
        }

        if (isFirst) {
            TrailerButton(
                modifier = Modifier.then(arrangement.itemModifier(this)),
                onTrailerButtonClick = onTrailerButtonClick
            )
        }
    }
}

@Composable
fun TrailerButton(
    modifier: Modifier = Modifier,
    onTrailerButtonClick: () -> Unit
) {
    // The button fills the width left by the caller's modifier, keeps a minimum height taken from
    // a dimension resource, and is clipped to rounded corners before AppButton draws it.
    val buttonModifier = modifier
        .fillMaxWidth()
        .heightIn(min = dimensionResource(id = com.microsoft.clarity.kl.b.a))
        .clip(RoundedCornerShape(com.microsoft.clarity.yl.d.i()))

    AppButton(
        onClick = onTrailerButtonClick,
        modifier = buttonModifier,
        appButtonColor = com.microsoft.clarity.zl.c.g(),
        contentPadding = PaddingValues(all = 0.dp),
        icon = null,
        appButtonLabelContent = {
            Text(
                text = stringResource(id = R.string.play_trailer_title),
                fontWeight = FontWeight.Bold
            )
        }
    )
}

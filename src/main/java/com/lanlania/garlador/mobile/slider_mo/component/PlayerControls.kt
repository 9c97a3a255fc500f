/*
 * Lays out a top-aligned row with a play button and an optional trailer button, separated by the
 * sizer's gap. The play button's visibility and content come from mapping the play state and
 * enabled flag into a button model, and its click forwards that model's media action. Both buttons
 * take their size from the same sizer, so on compact windows they split the row width evenly.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ModelButton
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import com.lanlania.garlador.mobile.slider_mo.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors

@Composable
fun PlayButtonRow(
    modifier: Modifier = Modifier,
    showTrailer: Boolean,
    enabled: Boolean,
    buttonState: PlayButtonState,
    sizer: PlayButtonSizer = WindowSizeClassLocal.current.let { windowSizeClass ->
        remember(windowSizeClass) {
            // Remembered per window size class, so a new sizer is built only when the class
            // changes.
            PlayButtonSizer(windowSizeClass)
        }
    },
    onPlayButtonClick: (MediaAction) -> Unit,
    onTrailerButtonClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(sizer.gap),
        verticalAlignment = Alignment.Top
    ) {
        // Remapped only when the state or enabled flag changes, not on every recomposition.
        val playModel = remember(buttonState, enabled) {
            PlayButtonStateMapper.buildPlayButtonModel(buttonState, enabled)
        }
        // When the mapper hides the play button, the trailer button stands alone, taking the whole
        // row on compact windows.
        if (playModel.isVisible) {
            // A null media action makes the click do nothing.
            ModelButton(
                modifier = sizer.sizeModifier(),
                buttonModel = playModel,
                colors = infoButtonColors(),
                padding = PaddingValues(0.dp),
                onClick = { playModel.mediaAction?.let(onPlayButtonClick) }
            )
        }

        if (showTrailer) {
            TrailerButton(
                modifier = sizer.sizeModifier(),
                onTrailerButtonClick = onTrailerButtonClick
            )
        }
    }
}

@Composable
fun TrailerButton(
    modifier: Modifier,
    onTrailerButtonClick: () -> Unit
) {
    // Chained after the caller's modifier, so the width fill and minimum height act only within
    // the constraints that modifier already sets.
    ButtonWithIcons(
        modifier = modifier
            .fillMaxWidth(1F)
            .heightIn(min = dimensionResource(id = R.dimen.button_min_height)),
        onClick = onTrailerButtonClick,
        colors = successButtonColors(),
        padding = PaddingValues(0.dp),
        textRes = R.string.watch_trailer
    )
}

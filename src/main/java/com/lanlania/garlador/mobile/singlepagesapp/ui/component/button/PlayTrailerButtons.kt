/*
 * Lays out a row holding an optional play button and an optional trailer button, sized by window
 * class and by how many buttons are shown. Each button passes its own data to the caller's click
 * callback: the play model for one, the non-null trailer URL for the other.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.ComposeUiHelpers
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ModelButton
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.model.PlayButtonModel
import com.lanlania.garlador.mobile.singlepagesapp.R

@Composable
fun PlayTrailerButtons(
    modifier: Modifier,
    model: PlayButtonModel,
    trailerUrl: String?,
    onPlayButtonClicked: (PlayButtonModel) -> Unit,
    onTrailerButtonClicked: (String) -> Unit
) {
    // Computed once per composition and read only by the sizing choice below.
    val isCompact = isCompactWindow(WindowSizeClassLocal.current)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both buttons share one modifier. With both shown, each gets weight 0.5, so a 360dp row
        // minus 16dp spacing gives two 172dp buttons. On a compact window a single button is the
        // only weighted child and takes the whole row. On a wider window a single button keeps its
        // natural width.
        val buttonModifier =
            if (isCompact || (model.isVisible && trailerUrl != null)) Modifier.weight(0.5f)
            else Modifier.wrapContentWidth()
        // A hidden model leaves only the trailer button in the row.
        if (model.isVisible) {
            ModelButton(modifier = buttonModifier,
                model = model,
                colors = ComposeUiHelpers.infoButtonColors(),
                onClick = { onPlayButtonClicked(model) })
        }
        // The trailer button appears only for a non-null URL, and `it` hands that URL to the
        // callback.
        trailerUrl?.also {
            ButtonWithIcons(
                modifier = buttonModifier,
                onClick = { onTrailerButtonClicked(it) },
                text = R.string.detail_button_trailer_text,
                colors = ComposeUiHelpers.successButtonColors(),
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 12.dp),
            )

        }
    }
}

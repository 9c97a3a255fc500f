/*
 * Small helpers for the detail sheet: a modifier that turns a tap into an expand animation, and a
 * bold label for badge buttons.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.compose.ResourceTextStyles

// Clicking the sheet expands it, unless it is already animating between anchors.
internal fun Modifier.composedModifier(
    sheetState: MediaDetailSheetState,
    coroutineScope: CoroutineScope,
): Modifier = composed {
    // The modifier starts from the receiver, so while the sheet is animating it passes through
    // unchanged and taps do nothing.
    var effectiveModifier: Modifier = this
    if (!sheetState.isAnimating) {
        effectiveModifier = effectiveModifier.clickWithoutRipple {
            // The animation runs in the caller's scope rather than in composition, and the
            // launched job is not stored anywhere.
            coroutineScope.launch { sheetState.animateTo(sheetState.expandAnchor) }
        }
    }
    effectiveModifier
}

@Composable
internal fun RowScope.badgeContent(text: String, colors: ButtonColors) {
    // The text takes the button's content colour, so the label matches its badge.
    Text(
        text = text,
        color = colors.contentColor,
        style = ResourceTextStyles.primaryTextStyle().copy(fontWeight = FontWeight.Bold)
    )
}

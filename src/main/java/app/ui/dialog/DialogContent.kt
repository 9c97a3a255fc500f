/*
 * Draws full-width colored message banners and places two of them at the bottom of a Box, each
 * shown or hidden by its own flag through VisibilityContainer. showMessage resolves its string,
 * color and padding resources at composition time. showOptions feeds it the fixed banners from
 * ContentSingletons.
 */
package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.colorResource
import app.ui.visibility.VisibilityContainer

// The modifier argument is not applied; the banner always spans the full width.
@Composable
fun showMessage(
    messageRes: Int,
    colorRes: Int,
    modifier: Modifier? = null
) {
    // Background is applied before padding, so the color also fills the vertical padding band.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(colorRes))
            .padding(vertical = dimensionResource(2131166662)),
        contentAlignment = Alignment.Center
    ) {
        // The text is white over whatever color colorRes resolves to, and contentAlignment centers
        // it.
        Text(
            text = stringResource(messageRes),
            color = ColorPalette.white,
            style = ResourceTextStyles.bodyTextStyle()
        )
    }
}

// Both banners are anchored to the bottom of the enclosing box; the modifier argument is not applied.
@Composable
fun BoxScope.showOptions(
    modifier: Modifier = Modifier,
    alcoholicSelected: Boolean,
    caffeineSelected: Boolean
) {
    // Must be called from a BoxScope, because align is only available there. Both banners take the
    // same bottom-center position.
    VisibilityContainer(
        Modifier.align(Alignment.BottomCenter),
        alcoholicSelected,
        ContentSingletons.contentLambda
    )
    VisibilityContainer(
        Modifier.align(Alignment.BottomCenter),
        caffeineSelected,
        ContentSingletons.buttonLambda
    )
}

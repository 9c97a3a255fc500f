/*
 * Draws the gift code body card: a white, rounded, padded full-width column holding a title, a
 * fixed gap, then the subtitle placed inside a slate-blue RemoveAction block through
 * SheetSlotContent kind 0.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette

/**
 * Body of the gift code sheet - a title and a colored block holding the subtitle.
 */
@Composable
fun GiftCodeBodyContent(
    modifier: Modifier,
    style: GiftCodeBodyStyle,
) {
    // Clip comes before background so the white fill takes the rounded shape; padding comes last
    // so it insets the content inside that fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(style.shape)
            .background(ColorPalette.white)
            .padding(style.contentPadding),
    ) {
        Text(
            text = stringResource(R.string.remove_key_consumer_title),
            style = style.titleStyle,
        )

        Spacer(modifier = Modifier.height(style.dividerHeight))

        RemoveAction(color = ColorPalette.slateBlue){ SheetSlotContent(style,0)()}
    }
}

/*
 * Draws a selectable row with a caption on the left and a checked or unchecked square icon on the
 * right, and below the row extra content that appears only while selected. A tap on the row or on
 * the icon calls the same onClick, and the caller must pass a new selected value for the icon and
 * the extra content to change. The outer Column animates its size, so showing or hiding the extra
 * content animates the height. The content padding is split so the row gets the top and side
 * padding, the extra content gets the side padding, and the whole block gets the bottom padding.
 */
package app.ui.components

import app.ui.compose.ColorPalette

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import buttons.iconButton
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ComposableText

@Composable
fun iconTextButton(
    caption: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
    icon: @Composable ColumnScope.() -> Unit,
) {

    // Start and end padding are resolved against the layout direction, so they swap sides in
    // right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    val startPadding = contentPadding.calculateStartPadding(layoutDirection)
    val endPadding = contentPadding.calculateEndPadding(layoutDirection)

    Column(
        modifier = modifier
            .animateContentSize()
            .padding(bottom = contentPadding.calculateBottomPadding())
    ) {
        // remember keeps one interaction source across recompositions, and indication = null means
        // a tap on the row shows no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = startPadding,
                    top = contentPadding.calculateTopPadding(),
                    end = endPadding,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            ComposableText(caption);

            // The drawable depends only on selected, and the icon's own tap calls the same onClick
            // as the row.
            iconButton(
                onClick = onClick,
                painter = painterResource(if (selected) R.drawable.ic_check_square_checked else R.drawable.ic_check_square_not_checked),
                contentDescription = stringResource(2132083028),
                tint = ColorPalette.iconTint
            )
        }

        // The extra content is only shown while the button is selected
        if (selected) {
            // Uses only the horizontal padding, so the extra content lines up with the caption row
            // and sits above the outer bottom padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = startPadding, end = endPadding)
            ) {
                icon()
            }
        }
    }
}

/*
 * Builds a modal dialog from a dimming scrim and a fixed-width rounded body. Dialog fills the
 * screen with a translucent black layer whose taps call onClose, and centers DialogBody on that
 * layer; DialogBody can also be placed on its own, without the scrim. The body stacks a top bar
 * with an optional leading icon and a close button, then a divider, then a scrolling column that
 * runs the caller's content lambda. Sizes and colors are fixed here, apart from what the caller's
 * modifier adds.
 */
package app.ui.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import app.ui.image.ImageButton
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/**
 * Holds the shared dialog sizes and the two dialog composables, and keeps no state of its own.
 */
object DialogComponents {
    val TopBarHeight = 46.dp // Height of the dialog's top bar
    val TopBarPadding = 8.dp // Vertical padding of the dialog's top bar
    val iconSize = 21.dp // Size of a row's icon, and so the least height of a row
    /**
     * The modifier goes to the body, not to the full-screen scrim. The same onClose handles both a
     * tap on the scrim and the close button.
     */
    @Composable
    fun Dialog(
        modifier: Modifier,
        title: String,
        onClose: () -> Unit,
        showIcon: Boolean = false,
        onIconClick: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.black.copy(alpha = 0.6f))
                .clickWithoutRipple(onClose),
            contentAlignment = Alignment.Center
        ) {
            // Passing onClose as onDismiss makes it non-null, so a dialog built through Dialog
            // always shows the close button.
            DialogBody(
                content = content,
                modifier = modifier,
                onDismiss = onClose,
                onIconClick = onIconClick,
                title = title,
                showIcon = showIcon
            )
        }
    }

    /**
     * A null onDismiss drops the close button. showIcon alone decides whether the leading icon
     * appears, and onIconClick does nothing by default.
     */
    @Composable
    fun DialogBody(
        modifier: Modifier,
        title: String,
        showIcon: Boolean = false,
        onDismiss: (() -> Unit)?,
        onIconClick: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit
    ) {

        val dialogShape = RoundedCornerShape(12.dp)
        // The vertical padding comes before the clip, so it stays a transparent 14dp margin above
        // and below the rounded body instead of becoming part of it.
        val dialogModifier = Modifier
            .width(252.dp)
            .wrapContentHeight()
            .padding(vertical = 14.dp)
            .clip(dialogShape)
            .clickWithoutRipple({ }) // consumes clicks so they don't reach the scrim behind

        // The background is drawn inside the clip, and the caller's modifier comes after it. For
        // example, padding from the caller insets the content within the blue area rather than
        // around it.
        Column(
            modifier = dialogModifier
                .background(ColorPalette.deepBlue)
                .then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CenterTopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TopBarHeight),
                navigationIcon = {
                    if (showIcon) {
                        // Only composed when showIcon is true; taps go to onIconClick.
                        ImageButton(
                            modifier = Modifier.size(22.dp),
                            painter = painterResource(2131231278),
                            onClick = onIconClick,
                            tint = LocalColorScheme.current.dividerColor.value
                        )
                    }
                },
                title = { Text(text = title) },
                actions = {
                    onDismiss?.let {
                        ImageButton(
                            modifier = Modifier.size(22.dp),
                            painter = painterResource(2131231287),
                            onClick = it,
                            tint = LocalColorScheme.current.dividerColor.value,
                            contentDescription = stringResource(R.string.close)
                        )
                    }
                },
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp),
                containerColor = ColorPalette.deepBlue
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = ColorPalette.slateBlue
            )
            // Content taller than the height this column is given can be scrolled.
            // rememberScrollState keeps the scroll position across recompositions.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()), // Enable scrolling for custom content
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Runs in ColumnScope, so the caller's children can use column modifiers such as
                // weight or align.
                content()
            }
        }
    }
}

/*
 * Builds a top action bar and two simple buttons with Jetpack Compose. ActionBar lays out a back
 * icon, a gap, a title and a caller-supplied action slot from left to right. It takes every size
 * and the title text style from an ActionBarStyle. PrimaryButton and SecondaryButton wrap a
 * Material3 Button around a fixed label from ComposableSingletons and pass the click through
 * unchanged.
 */
package app.compose.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R
import app.ui.components.ComposeComponent
import app.ui.compose.ColorPalette
import app.compose.lambdas.ComposableSingletons.ConfirmButtonLabel
import app.compose.lambdas.ComposableSingletons.DismissButtonLabel
import com.lanlania.garlador.common_app.compose.common.IconButtonContent

/**
 * The style default is remembered, so one ActionBarStyle instance is reused across recompositions.
 * The title falls back to the home string resource when none is given.
 */
@Composable
internal fun ActionBar(
    modifier: Modifier = Modifier,
    style: ActionBarStyle = remember { ActionBarStyle() },
    title: String = stringResource(R.string.home),
    onBackPress: () -> Unit,
    actionButton: @Composable () -> Unit,
) = ComposeComponent {
    // Modifier order matters here. The shadow is drawn before the white background. Padding comes
    // after the background, so the padded area is also white. The row is never shorter than
    // minHeight (60dp).
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = style.strokeWidth)
            .heightIn(
                min = style.minHeight,
            )
            .background(color = ColorPalette.white)
            .padding(style.contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading navigation icon
        IconButton(
            onClick = onBackPress,
            modifier = Modifier.size(style.iconSpacing),
        ) {
            IconButtonContent(onNavigate = onBackPress, tinted = false)
        }

        // Puts innerSpacing (8dp) between the 24dp icon button and the title.
        Spacer(modifier = Modifier.width(style.innerSpacing))

        // Title
        Text(
            text = title,
            style = style.titleStyle
        )

        // Push action button to the end
        Spacer(modifier = Modifier.weight(1f))

        // Action button
        actionButton()
    }
}

/**
 * Only the modifier and the click handler can be changed; the label is fixed.
 */
@Composable
internal fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        DismissButtonLabel()
    }
}

@Composable
internal fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        ConfirmButtonLabel()
    }
}

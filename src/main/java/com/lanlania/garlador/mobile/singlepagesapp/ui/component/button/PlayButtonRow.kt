/*
 * Lays out a full-width row with up to two buttons, play and trailer, centred with 16 dp between
 * them. Which buttons appear depends on buttonState.f() and on whether trailerUrl is non-null.
 * Both buttons share one width modifier chosen from the window size class. Clicks are handled by
 * the caller: the play button sends buttonState.d() to onPlayButtonClicked, and the trailer button
 * sends trailerUrl to onTrailerButtonClicked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.km.a
import com.microsoft.clarity.zl.c
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PlayButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PlayTrailerButton
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompact
import com.lanlania.garlador.mobile.singlepagesapp.R

@Composable
fun PlayButtonRow(
    modifier: Modifier = Modifier,
    buttonState: a = a(false),
    trailerUrl : String? = null,
    onPlayButtonClicked: (MediaAction) -> Unit,
    onTrailerButtonClicked: (String) -> Unit
) {
    // Reading the composition local here makes the row recompose, and choose its width again, when
    // the window size class changes.
    val isCompactWindow = isCompact(LocalAppWindowSizeClass.current)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            alignment = Alignment.CenterHorizontally
        )
    ) {
        // The modifier is built inside the Row because weight exists only in RowScope. On a
        // compact window, or when both buttons show, each button gets weight 0.5. With two buttons
        // they split the width left after the 16 dp gap. With one button it takes all of that
        // width, since a single weighted child gets all remaining space. Otherwise the one button
        // wraps its content and is centred by the arrangement.
        val buttonModifier =
            if(isCompactWindow || (buttonState.f() && trailerUrl != null))
                Modifier.weight(0.5f)
            else Modifier.wrapContentWidth()
        if (buttonState.f()) {
            PlayButton(
                modifier = buttonModifier
                    .heightIn(
                        min = com.microsoft.clarity.gr.a.n
                    ),
                change = buttonState,
                colors = c.h,
                mediaPlayBackStarter = { onPlayButtonClicked(buttonState.d()) }
            )
        }
        // trailerUrl is a val parameter, so the non-null smart cast still holds inside the click
        // lambda.
        if (trailerUrl != null) {
            PlayTrailerButton(
                onClick = { onTrailerButtonClicked(trailerUrl) },
                modifier = buttonModifier,
                colors = c.g,
                contentPadding = PaddingValues(horizontal = 12.dp),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
            ) {
                Text(text = stringResource(R.string.trailer))
            }
        }
    }
}

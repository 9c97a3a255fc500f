/*
 * Shows the action dialog for a player already in picture-in-picture: one button switches to
 * full-screen playback, one leaves PIP mode, and a corner icon closes the dialog. It holds no
 * state and only forwards taps to the three lambdas it receives, so the caller is responsible for
 * changing the player and hiding the dialog. It uses the same container style and top-to-bottom
 * layout as ChooseLivePlayOption, with different strings, icons and callbacks.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog2.AppDialogContainer
import app.dialog2.defaultDialogStyle
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.ui.components.TransparentIconButton

/**
 * exitPIP and exit are separate callbacks: the corner icon calls only exit, and the second button
 * calls only exitPIP, even though both show the same close drawable.
 */
@Composable
fun MiniPlayerActionDialog(
    modifier: Modifier = Modifier,
    playFullScreen: () -> Unit,
    exitPIP: () -> Unit,
    exit: () -> Unit
) = Rtl {
    // With no header slot content, the 16 dp by 24 dp padding also surrounds the title row, which
    // is built inside content.
    AppDialogContainer(
        modifier = modifier,
        style = defaultDialogStyle(
            backgroundColor = AppColors.surface,
            contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp)
        ),
        header = {},
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The title reuses the play_in_pip string, the same text the other dialog puts on
                // its picture-in-picture button, so changing that resource changes both places.
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = stringResource(id = R.string.play_in_pip),
                    color = AppColors.content,
                    fontSize = 16.sp,
                    style = ResourceTextStyles.titleTextStyle()
                )
                // TopEnd alignment inside the full-width Box pins the icon to the trailing top
                // corner over the centred title; it has no contentDescription, so screen readers
                // get no label for it.
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(onClick = exit)
                        .align(alignment = Alignment.TopEnd),
                    painter = painterResource(id = R.drawable.ic_close_player_dialog),
                    tint = AppColors.content,
                    contentDescription = null
                )
            }

            Spacer(Modifier.height(12.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = AppColors.divider
            )

            Spacer(Modifier.height(12.dp))

            TransparentIconButton(
                modifier = Modifier.align(alignment = Alignment.Start),
                iconRes = R.drawable.ic_expand,
                title = stringResource(id = R.string.play_in_full_screen),
                onClick = playFullScreen
            )

            Spacer(Modifier.height(4.dp))

            TransparentIconButton(
                modifier = Modifier.align(alignment = Alignment.Start),
                iconRes = R.drawable.ic_close_player_dialog,
                title = stringResource(id = R.string.exit_pip_mode),
                onClick = exitPIP
            )
        }
    )
}

/*
 * Shows a small dialog, wrapped in Rtl, that offers two ways to start playback (normal or
 * picture-in-picture) plus a close icon. The composable keeps no state of its own. Each tap goes
 * straight to one of the caller's lambdas, so the caller decides what happens and must remove the
 * dialog itself. Content is laid out top to bottom: a title row, a divider set between two 12 dp
 * spacers, then two start-aligned icon buttons 4 dp apart.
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
 * The modifier is passed only to the outer AppDialogContainer, while every inner element builds
 * its own fresh Modifier, so caller sizing or padding never reaches the buttons.
 */
@Composable
fun ChooseLivePlayOption(
    modifier: Modifier = Modifier,
    play: () -> Unit,
    playInPIPMode: () -> Unit,
    exit: () -> Unit
) = Rtl {
    // Header is an empty lambda, so the title row is drawn inside content and gets the 16 dp
    // vertical and 24 dp horizontal padding together with the buttons.
    AppDialogContainer(
        modifier = modifier,
        style = defaultDialogStyle(
            backgroundColor = AppColors.surface,
            contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp)
        ),
        header = {},
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Text and Icon share one full-width Box, so they overlap instead of sitting side
                // by side; the title stays centred on the whole width no matter how wide the icon
                // is.
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = stringResource(id = R.string.choose_a_way_to_see),
                    color = AppColors.content,
                    fontSize = 16.sp,
                    style = ResourceTextStyles.titleTextStyle()
                )
                // Clip comes before clickable, so the click ripple is cut to a circle;
                // contentDescription is null, so the close action has no spoken label for
                // accessibility services.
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
                iconRes = R.drawable.ic_radios,
                title = stringResource(id = R.string.play),
                onClick = play
            )

            Spacer(Modifier.height(4.dp))

            TransparentIconButton(
                modifier = Modifier.align(alignment = Alignment.Start),
                iconRes = R.drawable.ic_pip_mode,
                title = stringResource(id = R.string.play_in_pip),
                onClick = playInPIPMode
            )
        }
    )
}

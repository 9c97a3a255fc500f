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
import com.lanlania.garlador.mobile.R as PlayerR
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.style.DirectDialogStyle
import theme.AppTypography
import com.microsoft.clarity.theme.LoginDialogSheetBottomStyle
import com.lanlania.garlador.common_app.compose.component.dialog.dialogContainer
import com.lanlania.garlador.common_app.compose.component.dialog.dialogStyle
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.mobile.ui.components.renderTransparentIconButton

/**
 * Shows a title row, a divider and two options. It holds no state, so the caller decides when to
 * show or hide it. Tapping a control calls exactly one of play, playInPIPMode or exit.
 */
@Composable
fun ChooseLivePlayOption(
    modifier: Modifier = Modifier,
    play: () -> Unit,
    playInPIPMode: () -> Unit,
    exit: () -> Unit
) = Rtl {
    // The content sits inside 16 dp vertical and 24 dp horizontal padding. There is 12 dp on each
    // side of the 1 dp divider and 4 dp between the options. Start and TopEnd below depend on the
    // layout direction, so they flip with whatever direction Rtl provides.
    dialogContainer(
        modifier = modifier,
        style = dialogStyle(
            false,
            backgroundColor = LoginDialogSheetBottomStyle.background,
            contentPadding = PaddingValues(vertical = 16.dp, horizontal = 24.dp)
        ),
        shape = DirectDialogStyle.shape,
        null,
        container = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The title and the close icon share one Box, so the title is centred on the full
                // width rather than on the space beside the icon.
                Text(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    text = stringResource(id = R.string.choose_a_way_to_see),
                    color = LoginDialogSheetBottomStyle.titleColor,
                    fontSize = DirectDialogStyle.titleFontSize,
                    style = AppTypography.titleTextStyle
                )
                // The clip comes before clickable so the press ripple stays circular. Clipping
                // does not shrink the touch area, which is still the icon's square bounds.
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(onClick = exit)
                        .align(alignment = Alignment.TopEnd),
                    painter = painterResource(id = PlayerR.drawable.ic_close_player_dialog),
                    tint = LoginDialogSheetBottomStyle.titleColor,
                    contentDescription = null
                )
            }

            Spacer(Modifier.height(12.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = LoginDialogSheetBottomStyle.playDialogDividerColor
            )

            Spacer(Modifier.height(12.dp))

            renderTransparentIconButton(
                modifier = Modifier.align(alignment = Alignment.Start),
                iconPainter = R.drawable.ic_radios,
                text = stringResource(id = R.string.play),
                action = play
            )

            Spacer(Modifier.height(4.dp))

            renderTransparentIconButton(
                modifier = Modifier.align(alignment = Alignment.Start),
                iconPainter = R.drawable.ic_pip_mode,
                text = stringResource(id = R.string.play_in_pip),
                action = playInPIPMode
            )
        }
    )
}

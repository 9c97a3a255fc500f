package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.mobile.R

/**
 * Top bar of medium and expanded windows: the drawer icon at the start, then the shuffle icon when
 * [visible], then the profile picture of a logged-in user or the login button of a logged-out one.
 * It has no top-menu title; the tablet layout shows the menu beside the content.
 */
@Composable
fun TabletTopBar(
    modifier: Modifier,
    uiState: MenuToolBarUiModel,
    backgroundColor: Color,
    onMenuClicked: () -> Unit,
    visible: Boolean,
    login: () -> Unit,
    onShuffleClick: () -> Unit,
    profileBorderColor: Color,
) {
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_drawer_menu),
            contentDescription = stringResource(id = R.string.content_description_main_activity_drawer_menu_icon),
            modifier = Modifier.clickable(onClick = onMenuClicked),
            tint = ColorPalette.white,
        )
        Spacer(modifier = Modifier.weight(1f))
        if (visible) {
            Icon(
                painter = painterResource(id = R.drawable.ic_shuffle),
                contentDescription = stringResource(id = R.string.shuffle_description_text_main_play_icon),
                modifier = Modifier
                    .padding(end = 18.dp)
                    .clickable(onClick = onShuffleClick),
            )
        }
        // A null login state shows neither the picture nor the button, as on the phone bar.
        if (uiState.isUserLoggedIn == true) {
            AsyncImage(
                model = uiState.profileUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .border(width = 2.dp, color = profileBorderColor, shape = CircleShape)
                    .padding(4.dp)
                    .clip(CircleShape),
                placeholder = painterPlaceholder(),
            )
        }
        if (uiState.isUserLoggedIn == false) {
            ButtonWithIcons(
                onClick = login,
                colors = infoButtonColors(),
                textRes = R.string.authentication_like_login,
            )
        }
    }
}

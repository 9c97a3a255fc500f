/*
 * Draws the home top bar as one horizontally scrollable row: a drawer icon and a menu title, an
 * optional shuffle icon, and then either a profile avatar or a login button. The drawer icon and
 * the title share onTopMenuClicked and tell themselves apart by its flag, true from the icon and
 * false from the title. uiState supplies the title text, the login state and the avatar URL, while
 * visible and profileBorderColor come straight from the caller.
 */
package com.lanlania.garlador.mobile.home.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolBarUiModel
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import app.navigation.helpers.BuildFlavor
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.R

@SuppressLint("SuspiciousIndentation")
@Composable
fun HomeTopBar(
    modifier: Modifier,
    uiState: MenuToolBarUiModel,
    onTopMenuClicked: (Boolean) -> Unit,
    onShuffleClick: () -> Unit,
    login: () -> Unit,
    onProfileClicked: () -> Unit,
    visible: Boolean,
    profileBorderColor: Color,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On the primary flavor the drawer icon is tinted white, and on any other flavor
        // Color.Unspecified keeps the drawable's own colors.
        Icon(
            painter = painterResource(id = R.drawable.ic_drawer_menu),
            contentDescription = stringResource(id = R.string.content_description_main_activity_drawer_menu_icon),
            modifier = Modifier.clickable { onTopMenuClicked(true) },
            tint = if (!BuildFlavor.isPrimary())
                Color.Unspecified else
                ColorPalette.white,
        )
        // The title text is whatever menuType's toString returns, so changing that type's toString
        // changes what the bar shows.
        TopMenuTitle(
            modifier = Modifier.padding(start = 16.dp),
            onClick = { onTopMenuClicked(false) },
            text = uiState.menuType.toString(),
        )

        Spacer(modifier = Modifier.weight(1f))
        // visible controls only the shuffle icon; the profile and login slots ignore it.
        if (visible) {
            // The click gets its own remembered interaction source and a bounded 16dp white
            // ripple, so the feedback stays a small circle instead of filling the padded icon
            // area.
            Icon(
                painter = painterResource(id = R.drawable.ic_shuffle),
                contentDescription = stringResource(id = R.string.shuffle_description_text_main_play_icon),
                modifier = Modifier
                    .padding(end = 18.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, radius = 16.dp, color = ColorPalette.white),
                        onClick = { onShuffleClick() },
                    ),
            )
        }
        // isUserLoggedIn is compared with true and with false rather than tested directly, so when
        // it is null neither the avatar nor the login button appears.
        if (uiState.isUserLoggedIn==true) {
            // The order matters: the 2dp border is drawn on the full 34dp circle, then the 4dp
            // padding insets the content, and the clip and click area apply to the smaller inner
            // circle, which leaves a gap between the border and the picture.
            val modifierProfile =
                Modifier
                    .size(34.dp)
                    .border(width = 2.dp, color = profileBorderColor, shape = CircleShape)
                    .padding(4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onProfileClicked)
            // A placeholder painter is shown until profileUrl loads, and the avatar has no content
            // description.
            AsyncImage(
                model = uiState.profileUrl,
                contentDescription = null,
                modifier = modifierProfile,
                placeholder =  painterPlaceholder()
            )
        }
        if (uiState.isUserLoggedIn==false) {
            ButtonWithIcons(
                onClick = login,
                colors = infoButtonColors(),
                textRes = R.string.authentication_like_login,
            )
        }
    }
}

/*
 * Builds the player's bottom control strip from a list of PlayerControlButton values.
 * menuFromVisibility collects that list from PlayerUiVisibility and passes it to menuList.
 * menuList wraps MenuListContent, which picks menuSection, menuRow or menuItem for each entry. The
 * same onItemClick callback is passed unchanged down to every clickable icon.
 */
package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility

/**
 * Shows the live header inside ContentWrapper. It takes no click callback, so this entry cannot be
 * clicked.
 */
@Composable
fun menuSection(modifier: Modifier, menu: PlayerControlButton.LiveBlinking) {
    ContentWrapper {
        MenuHeaderContent(modifier, menu)
    }
}


@Composable
fun menuItem(
    modifier: Modifier = Modifier,
    padding: PaddingValues,
    menu: PlayerControlButton,
    onItemClick: (PlayerControlButton) -> Unit,
) {
    // Items without an icon are not shown
    val iconRes = menu.iconRes ?: return
    // clip comes before clickable so the ripple stays inside the rounded shape, and padding comes
    // after clickable so it enlarges the touch area. With 22dp by 6dp padding around the 32dp
    // icon, the target is 76dp by 44dp.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = menu.labelRes?.let { stringResource(id = it) },
        modifier = modifier
            .clip(CircleShape)
            .clickable(role = Role.Button) { onItemClick(menu) }
            .padding(padding)
            .size(32.dp),
        tint = ColorPalette.white
    )
}



@Composable
fun menuList(
    modifier: Modifier = Modifier,
    items: List<PlayerControlButton>,
    onItemClick: (PlayerControlButton) -> Unit,
) {
    ContentWrapper {
        MenuListContent(modifier, items, onItemClick)
    }
}

@Composable
fun menuFromVisibility(
    uiVisibility: PlayerUiVisibility,
    onItemClick: (PlayerControlButton) -> Unit
) {
    AppTheme {
        // The flow starts from an empty list, so nothing is drawn until it first emits.
        menuList(
            items = uiVisibility.bottomControllersVisibility.collectAsStateWithLifecycle(initialValue = emptyList()).value,
            onItemClick = onItemClick
        )
    }
}

@Composable
fun menuRow(
    menu: PlayerControlButton.VideoQuality,
    onItemClick: (PlayerControlButton) -> Unit,
    itemPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        menuItem(
            padding = itemPadding,
            menu = menu,
            onItemClick = onItemClick
        )
        // A quality of 0 or less shows no badge, even when isAuto is set.
        if (menu.quality > 0) {
            BadgeContent(menu)
        }
    }
}

/*
 * Renders the video player's bottom menu bar in Compose. The public entry point reads the bottom
 * menu list from PlayerUiVisibility as lifecycle-aware state, starting from an empty list and
 * wrapped in the app theme, then passes it to a private overload that lays the items out in one
 * row. Live items are drawn as a blinking dot with a label and take no clicks. All other items
 * become clickable buttons, with an optional icon, that report themselves back through the shared
 * onClick callback.
 */
package com.lanlania.garlador.mobile.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.compose.component.badge.blinking
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme
import com.lanlania.garlador.common_app.compose.utils.ItemContainer
import com.lanlania.garlador.common_app.compose.utils.RowContainer
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility

@Composable
private fun PlayerBottomControllers(
    modifier: Modifier = Modifier,
    menus: List<PlayerMenuItem>,
    onClick: (PlayerMenuItem)->Unit
)
{
    RowContainer {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            menus.forEachIndexed { index, item ->
                when (item) {
                    is PlayerMenuItem.Live -> {
                        // Live items are never given onClick, so tapping the live indicator does
                        // nothing.
                        LiveBlinking(
                            menu = item
                        )
                    }

                    else -> {
                        ControllerButton(
                            menu = item,
                            onClick = onClick
                        )

                    }
                }
                // Comparing with lastIndex puts gaps only between neighbours: three menus give two
                // 22dp spacers, one menu gives none, and an empty list leaves an empty row.
                if (index != menus.lastIndex) Spacer(modifier = Modifier.width(22.dp))

            }
        }
    }
}


@Composable
fun ControllerButton(
    modifier: Modifier = Modifier,
    menu: PlayerMenuItem,
    onClick: (PlayerMenuItem) -> Unit
) {
    ItemContainer {
        // Clip is applied before clickable so the press ripple stays inside the button shape, and
        // the padding comes after clickable so the padded area is part of the touch target.
        Row(
            modifier = modifier
                .clip(PlayerMenuDefaults.buttonShape)
                .clickable {
                    // The tapped item itself is passed back, so the caller picks the action by its
                    // PlayerMenuItem subtype.
                    onClick(menu)
                }
                .padding(vertical = 4.dp)
                .padding(start = 2.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When iconRes is null, only the label is shown, and its 4dp spacer is skipped along
            // with the icon so the text has no leading gap.
            menu.iconRes?.let { icon ->
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(PlayerMenuDefaults.iconSize),
                    tint = c.B()
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                stringResource(id = menu.labelRes),
                color = c.B(),
                maxLines = 1,
                style = PlayerMenuDefaults.textStyle
            )
        }
    }
}

@Composable
fun LiveBlinking(
    modifier: Modifier = Modifier,
    menu: PlayerMenuItem.Live,
) {
    ItemContainer {
        // This uses the same padding as ControllerButton, so live items and buttons get the same
        // height and line up in the row.
        Row(
            modifier = modifier
                .padding(vertical = 4.dp)
                .padding(start = 2.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Blinking round live indicator
            Spacer(
                modifier = Modifier
                    .blinking(1000, menu.isBlinking)
                    .size(PlayerMenuDefaults.liveIndicatorSize)
                    .clip(CircleShape)
                    .background(c.y())
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                stringResource(id = menu.labelRes),
                color = c.B(),
                maxLines = 1,
                style = PlayerMenuDefaults.textStyle
            )
        }
    }
}

/**
 * This public overload takes the visibility state instead of a list, and named arguments route the
 * call below to the private list-based overload.
 */
@Composable
fun PlayerBottomControllers(
    uiVisibility: PlayerUiVisibility,
    onClick: (PlayerMenuItem) -> Unit
)
{
    ApplicationTheme {
        // The list starts empty until the flow emits, and collection pauses while the lifecycle is
        // below STARTED, so the bar can be blank on first composition.
        val menus by uiVisibility.bottomMenus.collectAsStateWithLifecycle(emptyList())
        PlayerBottomControllers(
            menus = menus,
            onClick = onClick,
        )
    }
}

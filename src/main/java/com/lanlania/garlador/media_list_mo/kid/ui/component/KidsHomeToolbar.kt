/*
 * Lays out a kids-home top bar with a menu icon and an optional add button on the left. On the
 * right it shows either a circular avatar or an exit text button, depending on the toolbar state's
 * kids mode. Every tap is passed upward through callbacks. The menu callback's Boolean is true for
 * the add button and false for the menu icon. The private avatar composable loads the avatar URL,
 * or a bundled default image, inside a ring whose colour reflects selection.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.Dimens
import com.microsoft.clarity.kl.Drawables
import com.microsoft.clarity.xl.ToolbarState
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.common.customClickable
import com.lanlania.garlador.common_app.compose.component.menu.AddTopMenuBtn
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

/**
 * Holds no state of its own: everything drawn comes from toolbarState, so callers change what
 * shows by passing a new state.
 */
@Composable
fun KidsHomeToolbar(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    toolbarState: ToolbarState,
    onAvatarClicked: () -> Unit,
    onExitClicked: () -> Unit,
   onTopMenuClicked: (showAdd: Boolean) -> Unit,
) {
    // The background handler is chained after the horizontal padding, so the 12dp side margins lie
    // outside the area it covers.
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp).customClickable()
            {
                // takes taps on the toolbar background without doing anything
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Drawables.topMenuIcon),
            contentDescription = null,
            modifier = Modifier.clickable {
                onTopMenuClicked.invoke(false)
            }.wrapContentSize(),
        )
        // Because padding follows clickable, the 16dp start gap belongs to the add button's
        // tappable area.
        if (toolbarState.showAddMenu) {
            AddTopMenuBtn(
                modifier = Modifier.clickable {
                    onTopMenuClicked.invoke(true)
                }.padding(start=16.dp),
                title = toolbarState.addMenuTitle
            )
        }
        // The weighted spacer takes all leftover width, which pushes the avatar or exit button to
        // the right edge.
        Spacer(Modifier.weight(1f))

        // The else branch draws nothing, so a kidsMode that is neither true nor false leaves the
        // right side empty.
        when (toolbarState.kidsMode) {
            true -> {
                CircleAvatar(
                    dimens = dimens,
                    isSelected = toolbarState.isSelected,
                    avatarUrl = toolbarState.avatarUrl,
                    onClick = onAvatarClicked
                )
            }

            // Outside kids mode, the exit text button takes the avatar's place and calls
            // onExitClicked.
            false -> {
                TextButton(
                    onClick = onExitClicked
                )
                {
                    Text(
                        text = "خروج از کودکان",
                        style = MaterialTheme.typography.button
                    )
                }
            }

            else -> {}
        }

    }

}

/**
 * Draws a circular, tappable avatar whose border colour shows whether it is selected.
 */
@Composable
private fun CircleAvatar(
    modifier: Modifier = Modifier,
    dimens: Dimens,
    isSelected: Boolean,
    avatarUrl: String?,
    onClick: () -> Unit
) {
    // A null avatarUrl falls back to the default drawable. The border is drawn at the outer edge
    // of avatarSize, and the 4dp padding then insets the image from it. Clipping before clickable
    // keeps the image and its press ripple inside the circle.
    AsyncImage(
        model = avatarUrl ?: Drawables.defaultAvatar,
        placeholder = painterPlaceholder(),
        contentDescription = null,
        modifier = modifier
            .size(dimens.avatarSize)
            .border(
                width = 2.dp,
                color = if (isSelected)
                    AppColors.selectedBorderColor
                else AppColors.unselectedBorderColor,
                shape = CircleShape
            ).padding(4.dp)
            .clip(CircleShape)
            .clickable(
                onClick = onClick
            ),
    )
}

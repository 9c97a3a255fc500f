/*
 * Draws the top bar as one full-width row with 16dp start and 24dp end padding: a menu button on
 * narrower windows, a weighted spacer, an optional search icon and, for a logged-in user, a
 * circular profile image. Only isUserLoggedIn and profileUrl are read from the model. Each tap
 * calls one of the caller's lambdas, and the row itself gets an empty click handler.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import app.ui.compose.ColorPalette

/**
 * color tints only the menu icon, backgroundColor is used only for the profile image's ring, and
 * visible gates the search icon.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    state: MenuToolBarUiModel = MenuToolBarUiModel(),
    color: Color = Color.Unspecified,
    onMenuClicked: () -> Unit,
    visible: Boolean = false,
    onMore: () -> Unit = {},
    onSearch: () -> Unit = {},
    backgroundColor: Color = ColorPalette.transparent,
    ) {
    // An expanded width class counts as tablet and hides the menu button.
    val isTablet = WindowSizeClassLocal.current.isExpandedWidth()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 24.dp
            )
            .clickWithoutRipple(onClick = {}),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!isTablet){
            IconButton(
                onClick = onMenuClicked,
                modifier = Modifier
                    .size(40.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_menu_burger),
                    contentDescription = stringResource(R.string.navigation_menu),
                    modifier = Modifier.size(24.dp),
                    tint = color
                )
            }
        }

        // Weight 1 fills all leftover width, pushing the search icon and profile image to the
        // row's end.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The search icon is tinted white whatever color is given.
        if (visible) {
            Icon(
                painter = painterResource(id = R.drawable.search),
                contentDescription = stringResource(R.string.searchIconDescription),
                tint = ColorPalette.white,
                modifier = Modifier
                    .padding(end = 18.dp)
                    .clickable(
                        onClick = onSearch,
                    ),
            )
        }


        // Both null and false hide the profile image.
        if (state.isUserLoggedIn == true) {
            // Modifier order: the 2dp ring is drawn around the full 34dp, then 4dp padding on each
            // side leaves a 26dp area that is clipped to a circle and takes the onMore tap.
            AsyncImage(
                state.profileUrl,
                null,
                Modifier
                    .size(34.dp)
                    .border(2.dp, backgroundColor, CircleShape)
                    .padding(4.dp)
                    .clip(CircleShape)
                    .clickable(
                        onClick = onMore
                    ),
                painterPlaceholder()
            )
        }


    }
}

/*
 * Draws the media list's top bar, with a menu icon and an optional menu title at the start and, at
 * the far end, content that depends on the login flag in MenuToolBarUiModel. TopBar reads its
 * flags from the toolbar model and the boolean parameters and reports every tap through the
 * callbacks it receives, holding no state of its own. When the user is logged in it hands the end
 * content to TitleRow, which shows an optional download icon and the profile avatar loaded from
 * profileUrl. When logged out it shows the download icon and a sign-in button, and when the flag
 * is null it shows neither.
 */
package app.media.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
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
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolBarUiModel
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.home.ui.TopMenuTitle

/**
 * The modifier has no default, so callers must always pass one. Both the menu icon and the menu
 * title call onTopMenuClicked with true.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    dimens: MediaListDimens,
    toolbarState: MenuToolBarUiModel,
    downloadAllowed: Boolean,
    onAvatarClicked: () -> Unit,
    onExitClicked: () -> Unit,
    onShuffleClick: () -> Unit,
    onTopMenuClicked: (Boolean) -> Unit,
    backgroundColor: Color,
) {
    // SpaceBetween together with the weighted Spacer below pushes the login-dependent content
    // against the right edge, after the 12dp row padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clickWithoutRipple(onClick = {}),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clickable comes before padding, so the 12dp horizontal padding on each side is part of
        // the tap area for the menu icon.
        Image(
            modifier = Modifier
                .clickable { onTopMenuClicked(true) }
                .wrapContentWidth()
                .padding(horizontal = 12.dp),
            painter = painterResource(id = R.drawable.ic_menu_2),
            contentDescription = null,
        )
        // The title text is menuType.toString(), so it shows whatever string form that type
        // produces.
        if (toolbarState.shouldShowTopMenu) {
            TopMenuTitle(
                modifier = Modifier.padding(start = 9.dp),
                onClick = { onTopMenuClicked(true) },
                text = toolbarState.menuType.toString()
            )
        }
        // weight(1f) takes all width the other children leave, so the end content keeps only its
        // own wrapped width.
        Spacer(modifier = Modifier.weight(1f))
        // isUserLoggedIn is compared to true and false explicitly because it is nullable. With
        // null, neither branch runs and nothing is drawn after the spacer.
        if (toolbarState.isUserLoggedIn == true) {
            TitleRow(
                downloadAllowed = downloadAllowed,
                onAvatarClicked = onAvatarClicked,
                profileUrl = toolbarState.profileUrl,
                onShuffleClick = onShuffleClick,
                backgroundColor = backgroundColor,
                dimens = dimens,
                hasSubscription = toolbarState.hasSubscription
            )
        } else if (toolbarState.isUserLoggedIn == false) {
            Row(
                modifier = Modifier,

                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the download icon depends on downloadAllowed; the sign-in button is always
                // shown in this branch. Here padding comes before clickable, so the 18dp end gap
                // is not tappable. The ripple is bounded with a 16dp radius in white, and remember
                // keeps one interaction source across recompositions.
                if (downloadAllowed)
                    Icon(
                        painter = painterResource(id = R.drawable.ic_download_dl),
                        contentDescription = stringResource(id = R.string.download),
                        tint = ColorPalette.white,
                        modifier = Modifier
                            .padding(end = 18.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = true, radius = 16.dp, color = ColorPalette.white),
                                onClick = { onShuffleClick() }
                            )
                    )
                ButtonWithIcons(
                    onClick = onExitClicked,
                    colors = secondaryButtonColors(),
                    textRes = R.string.sign_in,
                    padding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
                )
            }
        }
    }
}

/**
 * Shows the logged-in end content, with an optional download icon followed by the circular avatar.
 * The row wraps its content width.
 */
@Composable
fun TitleRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    downloadAllowed: Boolean,
    hasSubscription: Boolean?,
    profileUrl: String?,
    onAvatarClicked: () -> Unit,
    onShuffleClick: () -> Unit,
    backgroundColor: Color,
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This icon uses the default clickable indication, unlike the logged-out icon in TopBar.
        // Its 20dp end padding sits outside the tap area.
        if (downloadAllowed)
            Icon(
                painter = painterResource(id = R.drawable.ic_download_dl),
                contentDescription = stringResource(id = R.string.download),
                tint = ColorPalette.white,
                modifier = Modifier
                    .padding(start = 0.dp, end = 20.dp)
                    .clickable { onShuffleClick() }
            )
        // Modifier order sets the geometry. The size is 34dp, the 2dp border in backgroundColor is
        // drawn on the outer edge, and 4dp padding leaves a 34 − 2·4 = 26dp circle for the image.
        // Because clickable comes after clip, only that inner 26dp circle responds to taps.
        AsyncImage(
            modifier = Modifier
                .size(34.dp)
                .border(
                    width = 2.dp,
                    color = backgroundColor,
                    shape = CircleShape
                )
                .padding(4.dp)
                .clip(CircleShape)
                .clickable(onClick = onAvatarClicked),
            model = profileUrl,
            placeholder = painterPlaceholder(),
            contentDescription = null
        )
    }
}

/*
 * Draws a horizontally scrollable home top bar. A menu icon and an add-menu button both report
 * taps through onTopMenuClicked, and the Boolean tells them apart: false for the icon, true for
 * the button. An optional round profile image at the end reports taps through onProfileClicked.
 * Every shown value is read from uiState on each recomposition.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.xl.e
import com.lanlania.garlador.common_app.compose.component.menu.AddTopMenuBtn
import com.lanlania.garlador.common_app.compose.component.topbar.imageSize
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun HomeTabBar(
    modifier: Modifier,
    uiState: e,
    onTopMenuClicked: (Boolean) -> Unit,
    onProfileClicked: () -> Unit
) {
    // Padding comes before fillMaxWidth and horizontalScroll, so the 16dp inset stays fixed while
    // the content scrolls inside it. The scroll position is remembered across recompositions.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .horizontalScroll(state = rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = com.microsoft.clarity.kl.c.x0),
            contentDescription = stringResource(h.C2),
            tint = if (com.microsoft.clarity.tj.c.e()) w1.b.g() else com.microsoft.clarity.yl.c.B(),
            modifier = Modifier.clickable {
                // The icon passes false, which lets the one shared callback tell it apart from the
                // button below.
                onTopMenuClicked.invoke(false)
            }
        )
        AddTopMenuBtn(
            modifier = Modifier
                .clickable {
                    // Because clickable is applied before padding, the 16dp start gap is also part
                    // of the tappable area.
                    onTopMenuClicked.invoke(true)
                }
                .padding(start = 16.dp), badge = uiState.d()
        )
        Spacer(modifier = Modifier.weight(1f))
        // Comparing with true makes a null result hide the image just as false does.
        if (uiState.g() == true) {
            // Uses a bundled drawable when uiState.e() is null. The order of modifiers matters:
            // the 2dp ring is drawn at the full imageSize, and the 4dp padding then leaves a gap
            // inside it. Clip and clickable apply only to the inner circle, which is imageSize
            // minus 8dp across, so the ring and the gap are not tappable. The ring color switches
            // on uiState.c().
            AsyncImage(
                model = uiState.e() ?: com.microsoft.clarity.kl.c.a1,
                contentDescription = null,
                placeholder = painterPlaceholder(),
                modifier = Modifier
                    .size(imageSize())
                    .border(
                        width = 2.dp,
                        color = if (uiState.c()) com.microsoft.clarity.yl.c.r() else com.microsoft.clarity.yl.c.y(),
                        shape = CircleShape
                    )
                    .padding(4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onProfileClicked)
            )
        }
    }


}

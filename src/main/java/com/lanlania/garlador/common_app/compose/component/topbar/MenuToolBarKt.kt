/*
 * Builds a top toolbar row with an optional menu button at the start and an optional circular
 * image at the end, plus shared toolbar dimensions. The window size class hides the menu button on
 * expanded widths, and the menuState argument decides whether the image shows, which image loads
 * and which border color it gets. The toolBarHeight modifier chooses between the phone and tablet
 * height constants defined here.
 */
@file:JvmName("MenuToolBarKt")

package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.xl.e
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.utils.AppImage
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.rememberImageLoader

/**
 * Without a menuState argument, a fresh instance is remembered per call site, so it survives
 * recomposition but is not shared with other callers.
 */
@Composable
fun MenuToolBar(
    modifier: Modifier = Modifier,
    menuState: e = remember { e() },
    tint: Color = Color.Unspecified,
    onMenuClicked: () -> Unit,
    onImageClicked: () -> Unit = {}
) {
    val isExpandedWidth = LocalAppWindowSizeClass.current.isExpandedWidth

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 24.dp)
            .clickWithoutRipple(onClick = {}),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The menu button is omitted entirely on expanded widths, so onMenuClicked is never
        // invoked there.
        if (!isExpandedWidth)
            IconButton(
                onClick = onMenuClicked,
                modifier = Modifier.size(menuButtonSize)
            ) {
                Icon(
                    modifier = Modifier.size(iconSize),
                    painter = painterResource(id = com.microsoft.clarity.kl.c.C1),
                    contentDescription = stringResource(id = com.microsoft.clarity.kl.h.s0),
                    tint = tint
                )
            }
        // The weighted spacer takes all leftover width, pushing the image to the end edge whether
        // or not the menu button is present.
        Spacer(modifier = Modifier.weight(1f))
        // Only a result equal to true shows the image; any other result leaves the row with just
        // the button and spacer.
        if (menuState.g() == true) {
            // When e() returns null, the resource com.microsoft.clarity.kl.c.a1 is shown instead.
            // Modifier order matters: the 2dp border traces the full 34dp circle, the 4dp padding
            // then insets the image, leaving a 26dp picture, and clip plus clickable apply to that
            // inner circle only, so taps on the ring area fall outside the click region.
            AppImage(
                menuState.e() ?: com.microsoft.clarity.kl.c.a1,
                null,
                Modifier
                    .size(imageSize)
                    .border(
                        width = 2.dp,
                        color = if (menuState.c()) com.microsoft.clarity.yl.c.r() else com.microsoft.clarity.yl.c.y(),
                        shape = CircleShape
                    )
                    .padding(4.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onImageClicked),
                rememberImageLoader()
            )
        }
    }
}

val imageSize = 34.dp

val menuButtonSize = 40.dp

val iconSize = 24.dp

val tabletToolBarHeight = 60.dp

val phoneToolBarHeight = 64.dp

/**
 * For example, isPhone true gives a 64dp height and false gives 60dp, so the phone toolbar is the
 * taller of the two.
 */
fun Modifier.toolBarHeight(isPhone: Boolean): Modifier {
    val toolBarHeight = if (isPhone) phoneToolBarHeight else tabletToolBarHeight

    return this.height(toolBarHeight)
}

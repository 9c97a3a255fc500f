/*
 * Draws a top bar with a back button and an optional menu button, either alone through Header or
 * over a scroll-driven background through TransparentHeader. TransparentHeader stacks
 * HeaderBackground and Header in one Box and hands Header a null title, so only the buttons show
 * over the background. Header reads the current window size class from a composition local to pick
 * the default for the menu button and the width of the trailing gap.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.xl.d
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass as LocalAppWindowSize
import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isMedium

@Composable
fun TransparentHeader(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    scrollState: ScrollState,
    backgroundColor: Color,
    height: Dp,
    showMenuIcon: Boolean,
    onBackClicked: () -> Unit,
    onMenuClicked: () -> Unit,
) {
    // Box draws its children in order, so Header, added second, sits on top of the background; the
    // background only fills whatever size the Box gets from the modifier and the Header.
    Box(modifier = modifier) {
        // Background that reacts to the scroll position, drawn below the header bar
        HeaderBackground(Modifier.fillMaxSize(), scrollState, height, backgroundColor)
        // With a null title the title slot composes nothing, leaving only the buttons visible.
        Header(
            title = null,
            iconModifier = iconModifier,
            showMenuIcon = showMenuIcon,
            onBackClicked = onBackClicked,
            onMenuClicked = onMenuClicked,
        )
    }
}

/**
 * When the caller omits showMenuIcon, its default comes from the window width class on each
 * composition. The remembered style object is kept across recompositions rather than rebuilt each
 * time.
 */
@Composable
fun Header(
    title: String? = null,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    style: d = remember { d() },
    showMenuIcon: Boolean = isMedium(LocalAppWindowSize.current.widthSizeClass),
    onBackClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    maxLines: Int = 1,
) {
    // Keeps the bar laid out left-to-right regardless of the app's layout direction
    Ltr {
        // Both buttons go into the actions slot, and the title is passed as a separate slot that
        // may be empty.
        CenterTopAppBar(
            modifier = modifier.fillMaxWidth(),
            title = {
                if (title != null) {
                    // Long titles are cut to maxLines, which defaults to one line, and end with an
                    // ellipsis.
                    Text(
                        text = title,
                        modifier = Modifier,
                        color = c.B(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                        style = style.b(),
                    )
                }
            },
            actions = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both buttons take their size from style.a(), and the caller's iconModifier
                    // is applied to both icons, not just one.
                    IconButton(
                        onClick = onBackClicked,
                        modifier = Modifier.size(style.a()),
                    ) {
                        // A null contentDescription gives screen readers no label for this icon.
                        Icon(
                            painter = painterResource(com.microsoft.clarity.kl.c.t),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = b.a().h(),
                        )
                    }
                    // The 4dp spacer sits inside the same condition, so hiding the menu button
                    // also drops the gap before it.
                    if (showMenuIcon) {
                        Spacer(Modifier.width(4.dp))
                        IconButton(
                            onClick = onMenuClicked,
                            modifier = Modifier.size(style.a()),
                        ) {
                            Icon(
                                painter = painterResource(com.microsoft.clarity.kl.c.C1),
                                contentDescription = null,
                                modifier = iconModifier,
                                tint = b.a().h(),
                            )
                        }
                    }
                    // The trailing gap is 8dp in a compact window and 16dp otherwise; a medium
                    // window, for example, gets 16dp.
                    Spacer(Modifier.width(if (isCompactWindow(LocalAppWindowSize.current)) 8.dp else 16.dp))
                }
            },
            backgroundColor = c.z(),
        )
    }
}

/*
 * Composable buttons built from a circle and a centered label beneath it. DownloadButton draws its
 * own circle: the background swaps colour while a touch is held, and the content changes with the
 * subtype of downloadState. That content is one of two icons, or a circular progress ring with a
 * value printed inside it. IconButtonWithText and IconToggleButtonWithText only choose a drawable.
 * They hand it to the private IconWithText, which puts it in a CircularIconButton above the
 * caller's text. No state is shared between the functions.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.ar.d
import com.microsoft.clarity.yl.m

@Composable
fun DownloadButton(
    modifier: Modifier = Modifier,
    downloadState: d,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The same source is passed to clickable below and observed here, so isPressed follows touches
    // on the circle itself. With indication null, the colour swap is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Rebuilt only when downloadState changes by equality, so the colours and tint read below
    // always come from the current state.
    val uiState =
        remember(downloadState) { com.microsoft.clarity.ar.a(downloadState) }
    // The key includes downloadState because uiState depends on it. Keying on isPressed alone
    // would keep the colour from the previous state.
    val backgroundColor =
        remember(isPressed, downloadState) { if (isPressed) uiState.c() else uiState.a() }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center
    ) {
        // padding comes before size, so background and clickable cover only the sized circle and
        // not the horizontal padding around it.
        Box(contentAlignment = Alignment.Center, modifier = Modifier
            .padding(horizontal = com.microsoft.clarity.ir.a.b())
            .size(com.microsoft.clarity.ir.a.a())
            .background(backgroundColor, CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
                enabled = enabled
            )
            .graphicsLayer {
                // Dims the button while it is disabled
                if (enabled.not()) {
                    alpha = .5f
                }
            }) {
            // Each subtype of d fills the same circle. The two icon branches differ only in
            // drawable, and both share the size and the tint from uiState.
            when (downloadState) {
                is d.a -> {
                    Icon(
                        painter = painterResource(id = com.microsoft.clarity.kl.c.F),
                        contentDescription = null,
                        modifier = Modifier.size(com.microsoft.clarity.ir.a.d()),
                        tint = uiState.b()
                    )
                }

                is d.b -> {
                    // Divides the value by 100f to get the fraction the indicator takes. For
                    // example, 40 becomes 0.4f. Keying remember on downloadState rebuilds the
                    // derived state for each new state instance.
                    val percentage by remember(downloadState) {
                        derivedStateOf { downloadState.a() / 100f }
                    }
                    // fillMaxWidth stretches the ring to the Box width, which is the circle size
                    // set above.
                    CircularProgressIndicator(
                        progress = percentage,
                        modifier = Modifier.fillMaxWidth(),
                        color = com.microsoft.clarity.yl.c.b(),
                        strokeWidth = 2.dp,
                        strokeCap = StrokeCap.Round
                    )

                    // Drawn on top of the ring and centered by the Box. The undivided value a() is
                    // formatted into the string resource.
                    Text(
                        text = stringResource(
                            com.microsoft.clarity.kl.h.d3, downloadState.a()
                        ),
                        style = m.e().copy(
                            color = com.microsoft.clarity.yl.b.a().h(),
                            fontWeight = FontWeight.Bold,
                            fontFamily = com.microsoft.clarity.yl.n.f(),
                        )
                    )
                }

                is d.c -> {
                    Icon(
                        painter = painterResource(id = com.microsoft.clarity.kl.c.P),
                        contentDescription = null,
                        modifier = Modifier.size(com.microsoft.clarity.ir.a.d()),
                        tint = uiState.b()
                    )
                }
            }
        }

        // The caption is a fixed resource and does not change with downloadState.
        Text(
            stringResource(com.microsoft.clarity.kl.h.B0), modifier = Modifier.padding(top = 4.dp), style = m.h(),
            color = com.microsoft.clarity.yl.b.a().h(),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Passes the drawable straight through as the slot content. The icon size and tint match the other
 * buttons.
 */
@Composable
fun IconButtonWithText(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    onClick: () -> Unit
) {
    IconWithText(
        modifier = modifier, text = text,
        onClick = onClick,
        content = {
            Icon(
                painterResource(id = icon),
                contentDescription = null, modifier = Modifier
                    .size(com.microsoft.clarity.ir.a.d()), tint = com.microsoft.clarity.yl.b.a().h()
            )
        }
    )
}

@Composable
fun IconToggleButtonWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    @DrawableRes checkedIcon: Int,
    @DrawableRes uncheckedIcon: Int,
    text: String,
    onClick: () -> Unit
) {
    // Chooses the drawable from checked. The click only reports to onClick, so the caller must
    // flip checked for the icon to change.
    @DrawableRes val icon = remember(checked) {
        if (checked) checkedIcon else uncheckedIcon
    }
    IconWithText(
        modifier = modifier, text = text,
        onClick = onClick,
        content = {
            Icon(
                painterResource(id = icon),
                contentDescription = null, modifier = Modifier
                    .size(com.microsoft.clarity.ir.a.d()), tint = com.microsoft.clarity.yl.b.a().h()
            )
        }
    )
}

/**
 * Shared layout that puts any slot content in a circular button with the same padding and size as
 * DownloadButton, so the buttons line up in a row.
 */
@Composable
private fun IconWithText(
    modifier: Modifier = Modifier,
    text: String,
    content: @Composable () -> Unit,
    onClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center, modifier = modifier
    ) {

        // The caller's modifier applies to the Column. The button keeps its own fixed padding and
        // size.
        CircularIconButton(
            onClick = onClick, modifier = Modifier
                .padding(horizontal = com.microsoft.clarity.ir.a.b())
                .size(com.microsoft.clarity.ir.a.a())
        ) {
            content()
        }

        // Unlike DownloadButton's fixed caption, this label shows the text the caller passes in.
        Text(
            text, modifier = Modifier.padding(top = 4.dp), style = m.h(),
            color = com.microsoft.clarity.yl.b.a().h(),
            textAlign = TextAlign.Center,
        )
    }
}

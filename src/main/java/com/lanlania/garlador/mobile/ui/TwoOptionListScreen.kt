/*
 * Builds a full-screen modal layout in Compose: a click-absorbing, scrim-coloured Box holds a
 * padded Column with up to two optional content slots, and a header is drawn over it. BackButton
 * and ExitButton are icon buttons that can fill the navigation and action slots of Header, which
 * wraps CenterTopAppBar with an optional title. modalSetup is the modifier chain behind the Box,
 * and it shares scrimColor between its background and its padding.
 */
package com.lanlania.garlador.mobile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.xr.a
import com.microsoft.clarity.xr.d
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.common.applyPadding
import com.lanlania.garlador.common_app.compose.common.coloredPadding
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * A single value used for both the background and coloredPadding, so the padded band matches the
 * scrim; alpha 0.8 lets 20% of what lies behind show through.
 */
private val scrimColor = c.a.a().copy(alpha = 0.8f)

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; the
        // icon is sized by smallSpacing, which is 36 dp.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            modifier = Modifier.size(smallSpacing())
        )
    }
}

@Composable
fun ExitButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier.size(smallSpacing())
        )
    }
}

@Composable
fun Header(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?
) {
    Rtl {
        // Arguments are positional, so their order must match CenterTopAppBar's parameters; the
        // same c.a.B() value colours the title text and is also passed last.
        CenterTopAppBar(
            modifier.fillMaxWidth(),
            navigationIcon,
            {
                // With a null title, the title slot composes nothing and the bar shows only its
                // icons.
                title?.let {
                    Text(
                        text = it,
                        color = c.a.B(),
                        style = a.a.c()
                    )
                }
            },
            actions,
            a.a.b(),
            c.a.z(),
            c.a.B()
        )
    }
}

@Composable
fun TwoOptionListScreen(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    top: (@Composable () -> Unit)?,
    bottom: (@Composable () -> Unit)?,
    dimens: d
) {
    Rtl {
        // modalSetup makes this Box fill the screen, swallow taps and paint the scrim, with 80 dp
        // passed on to coloredPadding.
        Box(
            modifier = modifier.modalSetup(
                largeSpacing()
            )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().applyPadding(dimens.b())
            ) {
                top?.invoke()
                // The gap appears only between two present slots; with only top given, nothing is
                // added below it.
                if (null != top && null != bottom) {
                    Spacer(modifier = Modifier.size(dimens.a()))
                }
                bottom?.invoke()
            }
            // Composed after the Column, so the Box draws the header above it at the default
            // top-start position.
            header()
        }
    }
}

private fun smallSpacing(): Dp = 36.dp

private fun largeSpacing(): Dp = 80.dp

fun Modifier.modalSetup(
    padding: Dp? = null
): Modifier = composed {
    // remember keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Consumes clicks so they do not reach the content behind the scrim
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {}
    )
        .fillMaxSize()
        .background(scrimColor)
        .coloredPadding(
            scrimColor,
            padding ?: 0.dp
        )
}

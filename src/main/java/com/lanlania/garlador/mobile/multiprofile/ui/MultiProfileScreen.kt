/*
 * Wraps caller-supplied content in a Material Scaffold whose top bar shows a centered title and a
 * back icon. The caller passes the title text, a back callback and the body. The body is inset by
 * the Scaffold's inner padding so it sits below the bar. A preview renders the screen with a
 * placeholder box.
 */
package com.lanlania.garlador.mobile.multiprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.l
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement, used for the back
 * button, is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MultiProfileScreen(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier goes only to the Scaffold, so size or placement set by the caller
    // applies to the whole screen, not to the content slot.
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterTopAppBar(
                backgroundColor = v.a().c(),
                contentPadding = PaddingValues(
                    start = d.g(),
                    end = d.g(),
                    top = d.i(),
                    bottom = d.k()
                ),
                title = {
                    Text(
                        text = title,
                        style = m.e(),
                        color = c.B()
                    )
                },
                navigationIcon = {
                    // Lets the back button be smaller than the minimum touch target.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        // The onBack lambda is passed straight through, so each tap calls it
                        // directly with no extra handling here.
                        IconButton(onClick = onBack) {
                            // The tint uses the same call as the title color, so the icon and the
                            // title always share one color.
                            Icon(
                                painter = painterResource(id = com.microsoft.clarity.kl.c.t),
                                contentDescription = "Back button",
                                tint = c.B(),
                                modifier = Modifier.size(d.c())
                            )
                        }
                    }
                }
            )
        }
    ) {
        // The lambda parameter holds the Scaffold's inner padding; dropping it would draw the
        // content under the top bar.
        Box(modifier = Modifier.padding(it)) {
            content()
        }
    }
}

/**
 * This preview exists only for tooling: it is private and its back callback does nothing.
 */
@Preview
@Composable
private fun MultiProfileScreenPreview() {
    MultiProfileScreen(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(id = com.microsoft.clarity.kl.h.P0),
        onBack = {}
    ) {
        // Modifier order matters here: the height is half of what remains after the vertical
        // padding, and the clip comes before the background so the cyan fill gets the rounded
        // corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = d.c(), vertical = d.h())
                .fillMaxHeight(0.5f)
                .clip(RoundedCornerShape(d.c()))
                .background(Color.Cyan),
            contentAlignment = Alignment.Center
        ) {
            // This placeholder text stands in for the real screen content a caller would supply.
            Text(
                text = "Put your screen content here",
                textAlign = TextAlign.Center,
                fontSize = l.d()
            )
        }
    }
}

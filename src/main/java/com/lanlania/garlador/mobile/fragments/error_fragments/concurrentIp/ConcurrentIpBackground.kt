/*
 * Fills the screen with a black backdrop and centers the concurrent-device message in it, passing
 * onExit straight through to ConcurrentIpContent.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.compose.ColorPalette
import androidx.compose.foundation.layout.fillMaxSize

@Composable
fun ConcurrentIpBackground(modifier: Modifier = Modifier, onExit: () -> Unit) {
    Box(
        modifier = modifier.background(ColorPalette.black, RectangleShape).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Everything inside picks up white as its default content color, so Text without its own
        // color reads white on the black box.
        CompositionLocalProvider(LocalContentColor provides ColorPalette.white) {
            ConcurrentIpContent(onExit = onExit)
        }
    }
}

/*
 * Wraps the screen in ContentWrapper, passing the caller's modifier and onExit to
 * ConcurrentIpBackground unchanged.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.concurrentIp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun ConcurrentIpScreen(modifier: Modifier = Modifier, onExit: () -> Unit) {
    ContentWrapper {
        ConcurrentIpBackground(modifier = modifier, onExit = onExit)
    }
}

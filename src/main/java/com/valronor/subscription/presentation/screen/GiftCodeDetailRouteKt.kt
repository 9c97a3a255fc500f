/*
 * Shows a subscription box under an app top bar. The dimensions are remembered once per
 * composition and handed to SubscriptionBoxContent inside the scaffold's padded area.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import topbar.AppTopBar

@Composable
fun GiftCodeDetailRoute(
    modifier: Modifier = Modifier,
    model: SubscriptionScreenDimens = remember { SubscriptionScreenDimens() },
    onBack: () -> Unit,
) {
    // The top bar's action callback ignores both of its arguments, so only the back press does
    // anything.
    Scaffold(
        topBar = { AppTopBar(onBack = onBack, onAction = { _, _ -> }) },
        containerColor = LocalColorScheme.current.containerColor(),
    ) { padding ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The route's modifier goes to the content rather than to the scaffold, so callers can
            // size the box but not the whole screen.
            SubscriptionBoxContent(
                dimens = model,
                modifier = modifier,
            )
        }
    }
}

/*
 * Hosts the subscription screen's XML layout inside Compose, filling the screen within the system
 * bar insets and binding it through NavControllerBinder.
 */
package com.lanlania.garlador.mobile.subscription2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.lanlania.garlador.databinding.ActivitySubscriptionBinding

@Composable
fun SubscriptionContent(activity: SubscriptionActivity) {
    val modifier =
        Modifier.fillMaxSize(1f).navigationBarsPadding().statusBarsPadding()
    // Remembering the binder by activity keeps the same update instance across recompositions and
    // creates a new one only when a different activity is passed.
    AndroidViewBinding(
        factory = ActivitySubscriptionBinding::inflate,
        modifier = modifier,
        update = remember(activity) { NavControllerBinder(activity) }
    )
}

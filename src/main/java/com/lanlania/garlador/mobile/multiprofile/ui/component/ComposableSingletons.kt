/*
 * Holds composable lambdas as single shared instances. Two of them render components with fixed
 * arguments, and one wraps a text field's inner content in a box.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletons {
    /**
     * Uses a fixed name and an empty second argument, so it reads no state.
     */
    val lambda1: @Composable () -> Unit = {
        LockProfileHeader("زیبا", "")
    }

    // Decoration box that sizes the inner text field to its intrinsic height
    val lambda2: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .wrapContentWidth()
        ) { innerTextField() }
    }

    /**
     * Uses a four-digit code and a change callback that ignores its input.
     */
    val lambda3: @Composable () -> Unit = {
        LockProfilePinCodeTextField("1111", {}, Modifier.fillMaxWidth())
    }
}

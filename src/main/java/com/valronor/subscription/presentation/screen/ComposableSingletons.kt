/*
 * Holds composable lambdas as properties of nested objects, grouped by screen, so each lambda is
 * created once when its object initializes. They include empty content, two text-only slots, and
 * full renders of GiftCodeDetailScreen and GoToWebsiteForSubscription with fixed arguments and
 * callbacks that do nothing.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.e3.j
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.qk.b
import com.microsoft.clarity.qk.c
import com.microsoft.clarity.r0.e0

internal object ComposableSingletons {
    object GiftCodeDetailScreenKt {
        /**
         * Emits nothing when invoked.
         */
        val emptyContent: @Composable () -> Unit = {}

        /**
         * Takes an e0 receiver but ignores it and only shows the result of j.a for h.R3 as Text.
         */
        val appButtonLabel: @Composable e0.() -> Unit = {
            Text(j.a(h.R3))
        }

        /**
         * Same shape as appButtonLabel, using h.b5 instead.
         */
        val appButtonIcon: @Composable e0.() -> Unit = {
            Text(j.a(h.b5))
        }

        // Screen with a sample result and no-op callbacks
        val giftAddedSnackbar: @Composable () -> Unit = {
            GiftCodeDetailScreen(
                state = b(true, "یک روز به اشتراک شما افزوده شد.", true),
                onBack = {},
                onConfirm = {},
                onDismiss = {}
            )
        }

        // Same sample result with the third flag off
        val giftAddedNoDismiss: @Composable () -> Unit = {
            GiftCodeDetailScreen(
                state = b(true, "یک روز به اشتراک شما افزوده شد.", false),
                onBack = {},
                onConfirm = {},
                onDismiss = {}
            )
        }
    }

    object GoToWebsiteForSubscriptionKt {
        val emptyContent: @Composable () -> Unit = {}

        /**
         * Passes the bare Modifier, a newly built c() and a no-op callback, so any interaction in
         * this render has no effect.
         */
        val websiteLinkContent: @Composable () -> Unit = {
            GoToWebsiteForSubscription(Modifier, c(), {})
        }
    }
}

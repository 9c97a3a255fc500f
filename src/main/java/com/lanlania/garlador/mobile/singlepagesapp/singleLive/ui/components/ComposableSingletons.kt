/*
 * Holds three composable spacer lambdas with a c receiver, each a Spacer sized through Modifier.i.
 * The top and bottom spacers take their size from d, and the middle one uses a fixed 16.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.microsoft.clarity.s0.c
import com.microsoft.clarity.yl.d

object ComposableSingletons {
    val SingleLiveContentKt = SingleLiveContentKt()

    class SingleLiveContentKt {
        // Declared var, so any reassignment changes the spacer for every caller of the shared
        // singleton instance.
        var topSpacer: @Composable c.() -> Unit = {
            Spacer(
                Modifier.i(
                    d.k()
                )
            )
        }

        var middleSpacer: @Composable c.() -> Unit = {
            Spacer(
                Modifier.i(
                    com.microsoft.clarity.v3.i.o(16)
                )
            )
        }

        var bottomSpacer: @Composable c.() -> Unit = {
            Spacer(
                Modifier.i(
                    d.g()
                )
            )
        }
    }
}

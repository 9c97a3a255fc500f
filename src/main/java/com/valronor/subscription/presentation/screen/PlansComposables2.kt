/*
 * Holds a second shared composable lambda with an empty body, under its own key. It either skips
 * its group or returns without emitting any content.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

public object PlansComposables2 {

    @JvmField
    public val emptyContent: ComposableLambda =
        composableLambdaInstance(800822789, false) {
            composer: Composer, changed: Int ->
            if (changed and 3 == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }

        }


}

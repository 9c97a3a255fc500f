/*
 * Holds one shared composable lambda, created with a fixed key and no tracking, whose body emits
 * no UI.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object AdaptiveTabRowComposables {

    val AdaptiveTabRowLambda = composableLambdaInstance(1591946000, false, EmptyTabRowContent)


    object EmptyTabRowContent : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, i: Int) {
            // It skips when allowed, and it emits nothing on either path.
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}

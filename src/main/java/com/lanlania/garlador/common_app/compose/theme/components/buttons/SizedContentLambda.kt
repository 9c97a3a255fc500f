/*
 * Composable content that, unless the composer can skip it, calls ButtonIcon with iterations, a
 * fixed 0 and timeMillis; when skipping, the earlier output is kept via skipToGroupEnd.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composer

internal class SizedContentLambda(
    private val iterations: Int,
    private val timeMillis: Long,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if (!((changed and 3) == 2 && composer.skipping)) {
            ButtonIcon(iterations, 0, timeMillis, composer)
        } else {
            composer.skipToGroupEnd()
        }
    }

}

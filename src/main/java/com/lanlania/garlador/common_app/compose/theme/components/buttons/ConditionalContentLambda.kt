/*
 * Chooses, each time it is invoked as composable content, between LoadingIndicator with timeMillis
 * and the wrapped content, depending on showPrimary. Each branch runs in its own replaceable
 * group, so flipping showPrimary swaps whole groups rather than reusing the other branch's slots.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

internal class ConditionalContentLambda(
    private val showPrimary: Boolean,
    private val timeMillis: Long,
    private val content: ComposableLambdaImpl,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping; e.g. changed 6 gives 6 and 3 = 2, so the previous output is kept via
        // skipToGroupEnd.
        if (!((changed and 3) == 2 && composer.skipping)) {
            if (showPrimary) {
                composer.startReplaceableGroup(2111118217)
                LoadingIndicator(timeMillis, composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(2111197670)
                content.invoke(composer, 0)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}

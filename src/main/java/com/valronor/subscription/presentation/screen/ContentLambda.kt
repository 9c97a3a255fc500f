/*
 * Two composable bodies in one function object, chosen by variant: 0 draws ActionBar with content
 * as one of its slots, and any other value draws EpisodeListComposables.ActionButton around
 * content. Both branches can skip recomposition.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import app.episodes.EpisodeListComposables
import app.compose.lambdas.ActionBar

/** Composable lambda that renders one of two contents depending on [variant]. */
class ContentLambda(
    val content: () -> Unit,
    val variant: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // p1 must be the Composer and p2 the change flags. When their low two bits equal 2
                // and the composer is skipping, the group is skipped, so content is not drawn
                // again.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ActionBar(null, null, null, content, PlansComposables2.lambda2, composer, 24576, 7)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reached for every variant other than 0, including negative values.
                    EpisodeListComposables.ActionButton(0, composer, null, content)
                }
                return Unit
            }
        }
    }

}

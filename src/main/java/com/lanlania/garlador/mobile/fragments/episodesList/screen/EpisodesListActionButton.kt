/*
 * Draws EpisodeListComposables.ActionButton with a handler that sends
 * EpisodeListAction.ActionButtonClicked through onClick. The handler lambda is kept in a composer
 * slot and rebuilt only when composer.L(callback) is true or the slot holds Composer.Companion.a.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composer
import episodeui.EpisodeListComposables

class EpisodesListActionButton(val onClick: (EpisodeListAction) -> Unit) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // With flags 2 (2 and 3 = 2) and composer.t() true, only composer.v() runs; flags 0 or 3
        // always draws the button.
        if ((flags and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            composer.M(-1026760182)
            val callback = onClick
            val callbackChanged = composer.L(callback)
            var remembered = composer.g()
            if (callbackChanged || remembered === Composer.Companion.a) {
                remembered = { callback(EpisodeListAction.ActionButtonClicked) }
                composer.F(remembered)
            }
            val onActionClick = remembered as () -> Unit
            composer.E()
            EpisodeListComposables.ActionButton(0, composer, null, onActionClick)
        }
    }
}

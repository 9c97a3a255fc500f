/*
 * Fills the top bar's title slot. When showTitle is false it shows SeasonButton with a formatted
 * season name and a handler that sends EpisodeListAction.SeasonTitleClicked. The name and the
 * handler each sit in their own composer slot, rebuilt only when composer.L on season or onClick
 * is true or the slot holds Composer.Companion.a.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.runtime.Composer
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import registry.ModuleRegistry

class SeasonTitleContent(
    val showTitle: Boolean,
    val season: SeasonPreviewUiModel,
    val onClick: (EpisodeListAction) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) != 2 || !composer.t()) {
            // A true showTitle leaves this slot empty, since there is no else branch that draws.
            if (!showTitle) {
                composer.M(-1026750222)
                val currentSeason = season
                val seasonChanged = composer.L(currentSeason)
                var rememberedName = composer.g()
                val empty = Composer.Companion.a
                if (seasonChanged || rememberedName === empty) {
                    // ModuleRegistry.formatSeasonName runs only under that condition, so its
                    // result is reused across calls for the same slot.
                    rememberedName = ModuleRegistry.formatSeasonName(currentSeason.seasonName)
                    composer.F(rememberedName)
                }
                val seasonName = rememberedName as String
                composer.E()
                composer.M(-1026746949)
                val callback = onClick
                val callbackChanged = composer.L(callback)
                var rememberedClick = composer.g()
                if (callbackChanged || rememberedClick === empty) {
                    rememberedClick = { callback(EpisodeListAction.SeasonTitleClicked) }
                    composer.F(rememberedClick)
                }
                val onTitleClick = rememberedClick as () -> Unit
                composer.E()
                // Passes flags 0 and a null modifier, and SeasonButton derives its own dirty bits
                // from these.
                SeasonButton(0, composer, null, onTitleClick, seasonName)
            }
        } else {
            composer.v()
        }
    }
}

/*
 * Builds a SeasonEpisodesContent from its own fields and hands it, as a composable lambda from
 * e_2.b, to BoxWithConstraintsKt.a. The modifier is first run through
 * EpisodeListComposables.screenModifier. Every constructor value passes through unchanged, so
 * callers set list state, callbacks and the showTitle switch here.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.compose.ui.Modifier

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import episodeui.EpisodeListComposables

class SeasonEpisodesScreen(
    val modifier: Modifier,
    val layout: EpisodeListDimens,
    val listState: LazyListState,
    val season: SeasonPreviewUiModel,
    val onEpisodeClick: (EpisodeListAction) -> Unit,
    val canPlay: (ContentPlayAbleAccessType?) -> Boolean,
    val showTitle: Boolean,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Skipped only when (flags and 3) = 2 and composer.t() is true. For example, flags 6 gives
        // 2 and may skip, while flags 7 gives 3 and always draws.
        if ((flags and 3) != 2 || !composer.t()) {
            BoxWithConstraintsKt.a(
                EpisodeListComposables.screenModifier(modifier),
                null,
                false,
                e_2.b(
                    -54180613,
                    SeasonEpisodesContent(
                        layout = layout,
                        listState = listState,
                        season = season,
                        onEpisodeClick = onEpisodeClick,
                        canPlay = canPlay,
                        showTitle = showTitle,
                    ),
                    composer
                ),
                composer,
                3072,
                6
            )

        } else {
            composer.v()
        }
    }
}

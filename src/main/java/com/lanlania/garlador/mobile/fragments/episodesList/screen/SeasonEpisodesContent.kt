/*
 * Lays out one season's screen inside a BoxWithConstraintsScope. It derives a padding from
 * maxWidth, then draws EpisodeListComposables.TopBar with an action button and a season title
 * slot. Below that comes a lazy list filled by EpisodeListItemsBuilder. The padding and the
 * builder are kept in composer slots and rebuilt only when their composer checks return true or
 * the slot holds Composer.Companion.a. onEpisodeClick is the one callback shared by the action
 * button, the title and the list items.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel
import episodeui.EpisodeListComposables
import ranges.RangeUtils

class SeasonEpisodesContent(
    val layout: EpisodeListDimens,
    val listState: LazyListState,
    val season: SeasonPreviewUiModel,
    val onEpisodeClick: (EpisodeListAction) -> Unit,
    val canPlay: (ContentPlayAbleAccessType?) -> Boolean,
    val showTitle: Boolean,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        flags: Int,
    ) {
        // Worked: flags 0 becomes 4 when composer.L(scope) is true and 2 otherwise; flags that
        // already carry bit 6 stay unchanged.
        val dirty = if ((flags and 6) == 0) flags or (if (composer.L(scope)) 4 else 2) else flags
        // Skipped only when (dirty and 0x13) = 18 (e.g. dirty 18) and composer.t() is true; dirty
        // 4 gives 0 and always draws.
        if ((dirty and 0x13) != 18 || !composer.t()) {
            // maxWidth from scope.h() feeds both the padding value and its composer.h check below.
            val maxWidth = scope.h()
            composer.M(-1756762975)
            composer.M(-1157771284)
            val widthChanged = composer.h(maxWidth)
            var rememberedPadding = composer.g()
            val empty = Composer.Companion.a
            // halfThumbnail is layout.thumbnailWidth itself. It is subtracted from maxWidth for
            // the padding and also given to SizeKt.f for the list.
            val halfThumbnail = layout.thumbnailWidth
            if (widthChanged || rememberedPadding === empty) {
                // Worked: maxWidth 400 and thumbnailWidth 200 give (400 - 200) / 2 = 100 for
                // RangeUtils.clamp with 70f. Its result is the second of the four values passed to
                // PaddingKt.c.
                rememberedPadding = PaddingKt.c(
                    0.0f,
                    RangeUtils.clamp((maxWidth - halfThumbnail) / 2, 70f),
                    0.0f,
                    0.0f,
                    13
                )
                composer.F(rememberedPadding)
            }
            val horizontalPadding = rememberedPadding as PaddingValues
            composer.E()
            composer.E()

            // Captured once, so the action button, the title and the list builder all get the same
            // callback instance.
            val onClick = onEpisodeClick
            val actionButton: ComposableLambdaImpl = e_2.b(
                662146655,
                EpisodesListActionButton(onClick),
                composer
            )

            // The title slot stays empty when showTitle is true, since SeasonTitleContent shows
            // its button only when showTitle is false.
            EpisodeListComposables.TopBar(
                null,
                null,
                actionButton,
                e_2.b(
                    -167502338,
                    SeasonTitleContent(showTitle, season, onClick),
                    composer
                ),
                composer,
                3456,
                3
            )

            // The list modifier chains SizeKt.e(1.0f, Modifier), the kept padding and SizeKt.f
            // with thumbnailWidth, then goes to scope.b with Alignment.Companion.b.
            val listModifier = scope.b(
                SizeKt.f(
                    halfThumbnail,
                    PaddingKt.f(SizeKt.e(1.0f, Modifier), horizontalPadding)
                ),
                Alignment.Companion.b
            )

            composer.M(-1896570477)
            // The non-short-circuit or makes all four composer checks run on every pass, unlike
            // ||; any true result rebuilds the builder.
            val itemsChanged = composer.l(layout) or composer.L(season) or composer.L(onClick) or
                composer.L(canPlay)
            var rememberedContent = composer.g()
            if (itemsChanged || rememberedContent === empty) {
                rememberedContent = EpisodeListItemsBuilder(
                    season = season,
                    layout = layout,
                    onEpisodeClick = onClick,
                    canPlay = canPlay,
                )
                composer.F(rememberedContent)
            }
            // The cast relies on EpisodeListItemsBuilder being a (LazyListScope) -> Unit; any
            // other slot value would throw ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val listContent = rememberedContent as (LazyListScope) -> Unit
            composer.E()

            // listState is passed through from the constructor unchanged, and listContent is the
            // builder kept above.
            LazyDslKt.b(
                listModifier,
                listState,
                null,
                false,
                null,
                null,
                null,
                false,
                null,
                listContent,
                composer,
                0,
                508
            )
        } else {
            composer.v()
        }
    }
}

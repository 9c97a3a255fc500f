/*
 * Fills a lazy row for one season with a top spacer item, one item per episode, then a bottom
 * spacer. An empty season yields just the two spacers.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.lazy.LazyListScope

import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel

/**
 * Implements the function type itself, so an instance can be passed wherever a LazyListScope
 * content lambda is expected.
 */
class EpisodeListRowContent(
    private val season: SeasonPreviewUiModel,
    private val dimens: EpisodeListDimens,
    private val onDownload: (EpisodePreviewUiModel) -> Unit,
    private val onEpisodeClick: (EpisodePreviewUiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            TopSpacerItem(dimens = dimens)
        }

        val items = season.episodes
        // Episode ids become the item keys, so they must be unique within the season because
        // LazyList rejects duplicate keys. Every item reports a null content type.
        val keyMapper: (EpisodePreviewUiModel) -> Any = { episode -> episode.id }
        val contentTypeMapper: (EpisodePreviewUiModel) -> Any? = { null }
        lazyRow.items(
            count = items.size,
            key = itemKey(
                keyMapper = keyMapper,
                items = items,
            ),
            contentType = itemContentType(
                contentTypeMapper = contentTypeMapper,
                items = items,
            ),
            itemContent = itemContent(
                items = items,
                dimens = dimens,
                onEpisodeDownload = onDownload,
                onEpisodeClick = onEpisodeClick,
            )
        )

        lazyRow.item {
            BottomSpacerItem(dimens = dimens)
        }
    }
}

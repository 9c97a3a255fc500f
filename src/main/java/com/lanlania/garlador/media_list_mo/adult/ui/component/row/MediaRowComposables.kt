/*
 * Renders a titled row of media channels from a paging source, either as a horizontally scrolling
 * paged row of channel cards or as a grid of poster cards, depending on the display type.
 * MediaChannelRow collects the paging state and converts the loaded models into a row UI model. It
 * then passes both the raw list and the converted items to MediaRowContent, which chooses the
 * layout from the orientation. In the horizontal layout each loaded channel is drawn by
 * MediaChannelItem, with DisplayTimeBadge over the image, while unloaded slots stay as blank boxes
 * of card size. Clicks in either layout end in onMediaClicked, with the row id paired to the
 * channel model.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.displayTimeFormat
import com.garlador.model.media.nowPlaying
import com.garlador.repository.menu.model.PageItemDisplayType
import androidx.compose.ui.unit.IntSize
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import androidx.compose.foundation.layout.RowScope
import app.compose.grid.ItemGrid
import app.media.list.PosterCard
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import theme.AppTypography
import app.ui.compose.ColorPalette

/**
 * Draws one channel card with an optional time badge in its bottom-end corner and a two-line
 * caption below; both the whole column and the card call onClick.
 */
@Composable
private fun MediaChannelItem(
    model: MediaChannelDataModel,
    dimens: MediaListDimens,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A specified grid config counts as wide screen, which selects model.imageUrl; otherwise the
    // mobile poster URL is used.
    val isWideScreen = !dimens.config.isUnspecified

    val imageUrl = if (isWideScreen) model.imageUrl else model.mobilePoster
    val width = dimens.tvDefaultSize
    // The packed size value is split into an IntSize, with the upper 32 bits as the first
    // dimension and the lower 32 bits as the second, so (320 shl 32) or 180 gives IntSize(320,
    // 180).
    val imageUrl2 = rememberImageUrl(urlPath = imageUrl, size = IntSize((width shr 32).toInt(), width.toInt()))
    // One interaction source is shared by the column and the card, so a press on the caption area
    // also drives the ripple drawn on the card, while the column itself shows no indication.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clickable(interactionSource, indication = null, onClick = onClick)
    ) {
        Box {
            val cardModifier = Modifier
                .size(dimens.largeCardSize)
                .clip(dimens.mediumSpacer)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick
                )
            val channelLogo = imageUrl2
            // When no URL is resolved, the card area is filled with the surface colour, so the
            // layout keeps the same size as a loaded image.
            if (channelLogo != null) {
                AsyncImage(
                    model = channelLogo,
                    contentDescription = null,
                    modifier = cardModifier,
                    placeholder = painterPlaceholder(),
                    contentScale = ContentScale.Fit
                )
            } else {
                Box(
                    modifier = cardModifier
                        .background(color = LocalApplicationColors.current.surfaceColor)
                )
            }
            // The formatted time is cached per model and recomputed only when a different model is
            // passed; a blank result hides the badge entirely.
            val displayTimeFormat = remember(model) {
                model.displayTimeFormat()
            }
            if (displayTimeFormat.isNotBlank()) {
                val nowPlaying = model.nowPlaying()
                // The badge is inset 12dp from the card corner and sits on a half-transparent
                // black rounded background with its own inner padding.
                DisplayTimeBadge(
                    value = displayTimeFormat,
                    nowPlaying = nowPlaying,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(12.dp)
                        .background(ColorPalette.black.copy(alpha = 0.5f), dimens.mediumSpacer)
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A null caption becomes empty text, and minLines together with maxLines fix the caption
        // at two lines, so cards in a row keep equal heights.
        Text(
            text = model.caption ?: "",
            modifier = Modifier.padding(horizontal = 2.dp),
            color = ColorPalette.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = AppTypography.labelTextStyle(),
        )
    }
}

/**
 * Shows the time text, preceded by a small white dot and a 4dp gap only when nowPlaying is true.
 */
@Composable
private fun DisplayTimeBadge(
    value: String,
    nowPlaying: Boolean,
    modifier: Modifier = Modifier
) {
    Ltr {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Marks a programme that is currently on air
            if (nowPlaying) {
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(ColorPalette.white, CircleShape)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            Text(
                text = value,
                color = ColorPalette.white,
                style = AppTypography.labelTextStyle()
            )
        }
    }
}

/**
 * When pagingItems is null, nothing is composed, not even the header.
 */
@Composable
fun MediaChannelRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    headerText: String?,
    rowId: Long,
    pagingItems: PagingStateSource<Int, MediaChannelDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (Pair<Long, MediaChannelDataModel>) -> Unit
) {
    pagingItems?.collectItemsAsState()?.let { state ->

        val uiModel = remember(displayType, state.value) {
            // The UI model is rebuilt whenever the display type or the collected list changes.
            // Each loaded channel becomes a GridMediaItemModel with its id converted to Long, and
            // null entries stay null, so indexes match the raw list.
            GeneralMediaRowUiModel(
                itemsOrientation = displayType.toRowItemsOrientation(),
                verticalMediaItems = state.value.map { model ->
                    model?.let {
                        GridMediaItemModel(
                            id = it.id.toLong(),
                            type = it.type?.name,
                            horizontalImageUrl = it.horizontalImageUrl
                        )
                    }
                }.toMutableStateList()
            )
        }

        // Pairs the row id with the clicked channel, so the caller knows which row the click came
        // from.
        val onHorizontalItemClick = { model: MediaChannelDataModel ->
            onMediaClicked(rowId to model)
        }

        // The row is never narrower than one large card.
        val rowModifier = modifier.widthIn(min = dimens.largeCardSize.width)
        val cardModifier = Modifier.size(dimens.largeCardSize)
        val list = state.value
        // Grid cells look up the channel by index in the latest state value at click time rather
        // than using the GridMediaItemModel, so the original channel model reaches the click
        // handler; an index past the end of the list does nothing.
        val itemContent: @Composable RowScope.(Int, GridMediaItemModel) -> Unit = { index, item ->
            PosterCard(
                Modifier,
                dimens.config,
                item,
                { state.value.getOrNull(index)?.let(onHorizontalItemClick) }
            )
        }

        MediaRowContent(
            modifier = rowModifier,
            sizes = dimens,
            headerText = headerText,
            pagingItems = pagingItems,
            uiModel = uiModel,
            list = list,
            cardModifier = cardModifier,
            itemContent = itemContent,
            onHorizontalItemClick = onHorizontalItemClick
        )
    }
}

@Composable
private fun MediaRowContent(
    modifier: Modifier,
    sizes: MediaListDimens,
    headerText: String?,
    pagingItems: PagingStateSource<Int, MediaChannelDataModel>,
    uiModel: GeneralMediaRowUiModel,
    list: List<MediaChannelDataModel?>,
    cardModifier: Modifier,
    itemContent: @Composable RowScope.(Int, GridMediaItemModel) -> Unit,
    onHorizontalItemClick: (MediaChannelDataModel) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // A null or blank header drops both the title and its 8dp spacer.
        if (!headerText.isNullOrBlank()) {
            TitleRow(
                dimens = sizes,
                title = headerText,
                showArrow = false,
                onClick = null
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The orientation is derived from the display type, so a row renders only one of the two
        // layouts.
        when (uiModel.itemsOrientation) {
            RowItemsOrientation.Vertical -> {
                val gridConfig = sizes.config
                val numCols = rememberColumnCount(gridConfig)
                val numRows = rememberGridItems(uiModel.verticalMediaItems, gridConfig)
                // Grid cells receive the converted items; a null entry leaves its cell empty
                // instead of drawing a card.
                ItemGrid(
                    Modifier.padding(sizes.gridPadding),
                    numRows,
                    rememberScreenPadding(gridConfig),
                    numCols
                ) { index, item ->
                    if (item != null) itemContent(index, item)
                }
            }

            RowItemsOrientation.Horizontal -> {
                // The horizontal row iterates the raw channel list rather than the UI model, so
                // its item count follows list.size.
                PagingLazyRow(
                    pagingItems,
                    horizontalArrangement = sizes.rowItemsArrangement,
                    contentPadding = sizes.rowContentPadding
                ) { items(list.size) { index ->
                    val model = list.getOrNull(index)
                    // Slots not yet loaded render an empty box of the large card size, which keeps
                    // item spacing unchanged while pages arrive.
                    if (model != null) {
                        MediaChannelItem(
                            model = model,
                            dimens = sizes,
                            onClick = { onHorizontalItemClick(model) }
                        )
                    } else {
                        Box(modifier = cardModifier)
                    }
                } }
            }
        }
    }
}

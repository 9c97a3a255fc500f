package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.f0_2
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

import badge.BadgeContainer
import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.displayTimeFormat
import com.garlador.model.media.nowPlaying
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.LocalScreenType
import com.lanlania.garlador.common_app.compose.utils.NetworkImage
import com.lanlania.garlador.common_app.compose.utils.defaultImagePlaceholder
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import com.lanlania.garlador.common_app.compose.utils.isLargeScreen
import com.lanlania.garlador.common_app.compose.utils.paging.PagingHorizontalRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.RowHeader
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.margin
import grid.numberOfColumns
import grid.numberOfRows
import io.sentry.config.b_2
import item.MediaGridItem
import row.GeneralMediaRow
import rowmodel.MediaItemUiModel
import rowmodel.MediaRowUiModel
import rowmodel.rowItemsOrientation
import theme.AppTypography
import app.ui.compose.ColorPalette
import theme.LocalAppColors

@Composable
private fun MediaChannelItem(
    model: MediaChannelDataModel,
    dimens: MediaListDimens,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isWideScreen = isLargeScreen(LocalScreenType.current)

    // Wide screens use imageUrl and others use mobilePoster, so either may be null on its own.
    val imageUrl = if (isWideScreen) model.imageUrl else model.mobilePoster
    val width = dimens.tvDefaultSize
    // The URL is always sized for tvDefaultSize, whatever the screen type.
    val imageUrl2 = imageUrlForPxSize(imageUrl, width)
    // Both clickables share this source, so a tap on the caption area still draws the ripple on
    // the card, not over the whole column.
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
                .clip(dimens.cardShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick
                )
            val channelLogo = imageUrl2
            // With no URL, a plain box of the same shape and size stands in so the card keeps its
            // footprint.
            if (channelLogo != null) {
                NetworkImage(
                    url = channelLogo,
                    contentDescription = null,
                    modifier = cardModifier,
                    placeholder = defaultImagePlaceholder(),
                    contentScale = ContentScale.Fit
                )
            } else {
                Box(
                    modifier = cardModifier
                        .background(color = LocalAppColors.current.cardBackground)
                )
            }
            // Formatted once per model. An equal model reuses the cached text.
            val displayTimeFormat = remember(model) {
                model.displayTimeFormat()
            }
            // The badge appears only when there is a non-blank time to show.
            if (displayTimeFormat.isNotBlank()) {
                val nowPlaying = model.nowPlaying()
                DisplayTimeBadge(
                    value = displayTimeFormat,
                    nowPlaying = nowPlaying,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(12.dp)
                        .background(ColorPalette.black.copy(alpha = 0.5f), dimens.cardShape)
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // minLines and maxLines are both 2, so every caption takes two lines, even a null or empty
        // one, and cards in the row line up.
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

@Composable
private fun DisplayTimeBadge(
    value: String,
    nowPlaying: Boolean,
    modifier: Modifier = Modifier
) {
    BadgeContainer {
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

@Composable
fun MediaChannelRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    headerText: String?,
    rowId: Long,
    pagingItems: PagingItems?,
    displayType: PageItemDisplayType,
    onMediaClicked: (Pair<Long, MediaChannelDataModel>) -> Unit
) {
    // Nothing is drawn when pagingItems is null or when this call yields null.
    pagingItems?.let { b_2.F(it) }?.let { state ->

        val uiModel = remember(displayType, state.value) {
            // Null entries stay as null items, so each index matches state.value. The model is
            // rebuilt only when displayType or the list value changes.
            MediaRowUiModel(
                itemsOrientation = rowItemsOrientation(displayType),
                verticalMediaItems = state.value.map { model ->
                    model?.let {
                        MediaItemUiModel(
                            mediaId = it.id,
                            type = it.type?.name,
                            img = it.horizontalImageUrl
                        )
                    }
                }.toMutableStateList()
            )
        }

        // Every click is reported with this row's id.
        val onHorizontalItemClick = { model: MediaChannelDataModel ->
            onMediaClicked(rowId to model)
        }

        // The row is never narrower than one large card.
        val rowModifier = modifier.widthIn(min = dimens.largeCardSize.width)
        val cardModifier = Modifier.size(dimens.largeCardSize)
        // This is read at composition time. Horizontal cards built from it capture the model, not
        // the index.
        val list = state.value
        val itemContent: @Composable f0_2.(Int, MediaItemUiModel?) -> Unit = { index, item ->
            MediaGridItem(
                modifier = Modifier,
                gridConfig = dimens.gridConfig,
                item = item,
                onClick = { state.value.getOrNull(index)?.let(onHorizontalItemClick) }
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
    pagingItems: PagingItems,
    uiModel: MediaRowUiModel,
    list: List<MediaChannelDataModel?>,
    cardModifier: Modifier,
    itemContent: @Composable f0_2.(Int, MediaItemUiModel?) -> Unit,
    onHorizontalItemClick: (MediaChannelDataModel) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Header and its spacing are both skipped for a null or blank caption.
        if (!headerText.isNullOrBlank()) {
            RowHeader(
                dimens = sizes,
                caption = headerText
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The vertical grid draws from uiModel.verticalMediaItems. The horizontal row draws from
        // list and pages through pagingItems.
        when (uiModel.itemsOrientation) {
            RowItemsOrientation.Vertical -> {
                val gridConfig = sizes.gridConfig
                val numCols = numberOfColumns(gridConfig)
                val numRows = numberOfRows(uiModel.verticalMediaItems, gridConfig)
                GeneralMediaRow(
                    Modifier.padding(sizes.gridPadding),
                    numRows,
                    margin(gridConfig),
                    numCols
                ) { index, item ->
                    itemContent(index, item)
                }
            }

            RowItemsOrientation.Horizontal -> {
                PagingHorizontalRow(
                    pagingItems = pagingItems,
                    itemSpacing = sizes.itemSpacing,
                    contentPadding = sizes.rowContentPadding
                ) { index ->
                    val model = list.getOrNull(index)
                    // A null model, or an index beyond list, gets an empty box of card size so the
                    // row keeps its spacing.
                    if (model != null) {
                        MediaChannelItem(
                            model = model,
                            dimens = sizes,
                            onClick = { onHorizontalItemClick(model) }
                        )
                    } else {
                        Box(modifier = cardModifier)
                    }
                }
            }
        }
    }
}

/*
 * Builds the black list section of the advanced profile settings in Jetpack Compose. BlackList
 * reads the current MediaBlackListUiState through its provider and hands the title, the enabled
 * flag, the toggle callback and a content lambda to ExpandableCategory. The content lambda passes
 * the search-click callback, the item list and the delete callback on to
 * ExpandableCategoryContent. BlackListItems shows either a placeholder text or a height-capped
 * lazy list of BlackListItem rows, and each row reports its own model through onDelete.
 * BlackListHeader and StyledText are the search row and the shared caption text that these pieces
 * use.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model2.MediaBlackListUiModel
import androidx.compose.ui.res.stringResource
import app.state.MediaBlackListUiState
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.util2.AnalyticsUtils
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import R.DrawableLoader
import com.lanlania.garlador.mobile.R

/**
 * Takes the UI state as a lambda and calls it in this function's body, so the items and the
 * enabled flag are read again each time this function recomposes.
 */
@Composable
fun BlackList(
    stateProvider: () -> MediaBlackListUiState,
    shape: RoundedCornerShape,
    modifier: Modifier,
    onOpenUpSearchClick: () -> Unit,
    onDeleteBlackListItem: (MediaBlackListUiModel) -> Unit,
    onToggleExpanded: () -> Unit
) {
    val state = stateProvider()
    val mediaList = state.items
    // The arguments are positional: title, state.enabled, onToggleExpanded, modifier and shape,
    // with the content lambda last. Changing their order therefore changes their meaning.
    ExpandableCategory(
        stringResource(R.string.blackList),
        state.enabled,
        onToggleExpanded,
        modifier,
        shape,
        {
            // The content lambda forwards the search-click and delete callbacks unchanged; this
            // function keeps no state of its own.
            ExpandableCategoryContent(
                onOpenUpSearchClick,
                mediaList,
                onDeleteBlackListItem
            )
        }
    )
}


/**
 * Draws one black list entry as a rounded slate-blue pill at least 35dp tall, showing the entry's
 * display name followed by a remove icon.
 */
@Composable
fun BlackListItem(
    item: MediaBlackListUiModel,
    onDelete: (MediaBlackListUiModel) -> Unit,
) {
    Surface(
        modifier = Modifier
            .defaultMinSize(minHeight = AnalyticsUtils.dimension(R.dimen._35dp)),
        shape = ShapeFactory.rounded(AnalyticsUtils.dimension(R.dimen._10dp)),
        color = ColorPalette.slateBlue,
        contentColor = ColorPalette.paleBlue
    ) {

        Box(
            modifier = Modifier
                .padding(
                    horizontal = AnalyticsUtils.dimension(R.dimen._10dp),
                    vertical = AnalyticsUtils.dimension(R.dimen._5dp)
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // weight(1f, false) lets the name take only the width it needs, up to the space
                // that is left. The icon therefore sits right after a short name, while a long
                // name is cut to one line with an ellipsis.
                StyledText(
                    modifier = Modifier.weight(1f,false),
                    text = item.displayName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(AnalyticsUtils.dimension(R.dimen._10dp)))
                // Tapping the icon passes the whole item to onDelete. Removing it from the list is
                // left to the caller.
                Icon(
                    painter = DrawableLoader.painter(R.drawable.ic_remove_selected_media),
                    contentDescription = stringResource(R.string.removeRecentSearch),
                    modifier = Modifier
                        .clickable(
                            indication = ripple(bounded = false, radius = 16.dp),
                            interactionSource = remember {
                                MutableInteractionSource()
                            }
                        ){
                            onDelete(item)
                                  },
                    tint = ColorPalette.white

                )
            }
        }
    }
}

/**
 * Shows the black list entries, spaced 8dp apart, inside a LazyColumn that is at most 480dp tall;
 * longer lists scroll within that height.
 */
@Composable
fun BlackListItems(
    list: SnapshotStateList<MediaBlackListUiModel>,
    onDelete: (MediaBlackListUiModel) -> Unit,
) {
    // With no entries, only the placeholder caption is shown and no LazyColumn is created.
    if (list.isEmpty()) {
        EmptyBlackList()
    } else
    LazyColumn(
        modifier = Modifier
            .heightIn(max = 480.dp),
        verticalArrangement = Arrangement.spacedBy(AnalyticsUtils.dimension(R.dimen._8dp))
    ) {
        // Keying by id ties each row to its model across removals and reorders. The ids must be
        // unique, because LazyColumn throws when two items share a key.
        items(list, key = MediaBlackListUiModel::id) {
            BlackListItem(
                it,
                onDelete = onDelete,
            )
        }
    }
}

/**
 * Draws the caption-style placeholder text in white, shown when the list is empty.
 */
@Composable
fun EmptyBlackList() {
    Text(
        text = stringResource(R.string.whenYourDevice),
        color = ColorPalette.white,
        style = ResourceTextStyles.captionTextStyle()
    )
}

/**
 * Draws a rounded row with a search icon and caption. It reacts to taps only when a non-null
 * callback is given.
 */
@Composable
fun BlackListHeader(onHeaderClick: (() -> Unit)?) {
    Surface(
        modifier = Modifier
            .defaultMinSize(minHeight = AnalyticsUtils.dimension(R.dimen._35dp)),
        shape = ShapeFactory.rounded(AnalyticsUtils.dimension(R.dimen._10dp)),
        color = ColorPalette.slateBlue,
        contentColor = ColorPalette.paleBlue
    ) {

        // The clickable modifier is applied before the padding, so the padded area also responds
        // to taps. With a null callback, the plain Modifier adds no click handling.
        Box(
            modifier = Modifier
                .then(
                    if (onHeaderClick != null) Modifier.clickable(onClick = onHeaderClick)
                    else Modifier
                )
                .padding(
                    horizontal = AnalyticsUtils.dimension(R.dimen._10dp),
                    vertical = AnalyticsUtils.dimension(R.dimen._5dp)
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.weight(1f, true),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AnalyticsUtils.dimension(R.dimen._8dp))
                ) {
                    // A null content description marks the icon as decorative; the text next to it
                    // carries the meaning.
                    Icon(
                        painter = DrawableLoader.painter(R.drawable.ic_search_24_ui),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(R.string.searchInTheSeries),
                        style = ResourceTextStyles.captionTextStyle()
                    )
                }
            }
        }
    }
}

/**
 * Draws caption-style text in pale blue. The caller chooses the modifier, the line limit and the
 * overflow handling.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier,
    maxLines: Int,
    overflow: TextOverflow
) {
    Text(
        text = text,
        modifier = modifier,
        color = ColorPalette.paleBlue,
        overflow = overflow,
        maxLines = maxLines,
        style = ResourceTextStyles.captionTextStyle()
    )
}

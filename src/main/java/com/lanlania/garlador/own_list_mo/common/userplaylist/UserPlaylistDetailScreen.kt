/*
 * Shows a user playlist's titles in a grid, with sort and more-actions menus in the top bar and a
 * mode for picking titles to remove. UserPlaylistDetailScreen collects the view model's flows and
 * hands most of them to UserPlaylistDetailContent as lambdas, so each value is read inside the
 * child composable that uses it. A tap on a title goes to the view model's selection state, and
 * each item's selected flag comes back as a highlight on its card. Menu picks run
 * MenuItem2.perform, while removal, back and menu navigation are left to the caller's callbacks.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import com.lanlania.garlador.common_app.compose.utils.AppPullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import listscreen.ListScreenScaffold
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import components.ActionDropdownMenu
import app.compose.ActionsDimens
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import components.MoreActionsMenuContent
import components.SortMenu
import app.compose.WindowSpacing
import components.textSection
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import ui.components.MediaCard
import listscreen.RemoveItemsBar
import app.ui.compose.ResourceTextStyles

/**
 * Centered caption from the removing_playlist string in the secondary style at 14sp; 1.7.em scales
 * with the font size, giving a line height of 14 × 1.7 = 23.8sp.
 */
@Composable
internal fun PlaylistTitle(modifier: Modifier, dimens: ActionsDimens) {
    textSection(
        modifier = modifier,
        dimens = dimens,
        text = stringResource(R.string.removing_playlist),
        style = ResourceTextStyles.secondaryTextStyle.copy(
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 1.7.em
        ),
        null
    )
}

/**
 * The open flag lives only in this composable, so the menu starts closed whenever it enters
 * composition and is not kept by any view model.
 */
@Composable
internal fun PlaylistMenuSheet(
    moreActions: MenuItem2.More,
    onSortChanged: (MenuItem2.Sorting) -> Unit,
    modifier: Modifier = Modifier
) {
    var expanded by remember { mutableStateOf(false) }
    // The fifth and sixth arguments both start from the caller's modifier; only the second adds
    // the fixed 200dp width.
    ActionDropdownMenu(
        expanded,
        moreActions,
        { expanded = true },
        { expanded = false },
        modifier,
        modifier.width(200.dp)
    ) {
        // The trailing lambda gives the content a way to close the menu by clearing the flag.
        MoreActionsMenuContent(moreActions, onSortChanged) { expanded = false }
    }
}

/**
 * Sorting and more actions are each optional; a null one is left out, so the row can be empty.
 */
@Composable
internal fun PlaylistHeaderSection(
    actions: () -> ActionsUiModel,
    modifier: Modifier,
    onSortChanged: (MenuItem2.Sorting) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Invoking the provider inside the Row's content means a change in the actions state is
        // read in this scope rather than by the caller.
        val actionsModel = actions()
        actionsModel.sorting?.let {
            SortMenu(
                it,
                onSortChanged
            )
        }
        // Sort picks made from the more menu go through the same callback as the sort menu.
        actionsModel.more?.let {
            PlaylistMenuSheet(
                it,
                onSortChanged
            )
        }
    }
}


/**
 * Binds the view model to the stateless content; confirming removal and navigation stay with the
 * caller.
 */
@Composable
fun UserPlaylistDetailScreen(
    viewModel: UserPlaylistDetailViewModel,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onRemove: () -> Unit,
    onMenuClick: () -> Unit
) {
    val windowSizeClass = LocalAppWindowSizeClass.current

    // Keyed on the size class, so spacing is rebuilt only when the window moves into another
    // class, not on every recomposition.
    val windowSpacing = remember(windowSizeClass) {
        WindowSpacing(windowSizeClass)
    }

    val gridState = rememberLazyGridState()

    // Flows are collected only while the lifecycle is at least started; the lambdas below capture
    // these State objects, not their values.
    val isRefreshing = viewModel.isRefreshingFlow.collectAsStateWithLifecycle()
    val actions = viewModel.state.collectAsStateWithLifecycle()
    val playlist = viewModel.playlistInfo.collectAsStateWithLifecycle()
    val hasRemovableItems = viewModel.isRemovingEnabled.collectAsStateWithLifecycle()
    val removingStarted = viewModel.isSelectionModeActive.collectAsStateWithLifecycle()

    // playlist is read here directly, so a new playlist recomposes this function, whereas the
    // other states are read only when a child calls its lambda.
    UserPlaylistDetailContent(
        modifier = modifier.fillMaxSize(1f),
        playlist = playlist.value,
        pagingSource = viewModel.pagination,
        hasRemovableItems = { hasRemovableItems.value },
        isRefreshing = { isRefreshing.value },
        onRefresh = viewModel::pullToRefresh,
        removingStartedProvider = { removingStarted.value },
        actionsProvider = { actions.value },
        onApplyAction = { action: MenuItem2 -> action.perform() },
        onClick = { item: UserPlaylistItemUiModel -> viewModel.getSelectionState().toggleItem(item) },
        onRemove = onRemove,
        onCancelRemoving = { viewModel.getSelectionState().clearSelectionAndExit() },
        onBack = onBack,
        onMenuClick = onMenuClick,
        shouldShowFreeBadge = viewModel::shouldShowFreeBadge,
        state = gridState,
        windowSizeClass = windowSizeClass,
        windowSpacing = windowSpacing
    )
}


/**
 * Stateless form of the screen: everything it draws and every action it sends goes through its
 * parameters.
 */
@Composable
fun UserPlaylistDetailContent(
    modifier: Modifier,
    playlist: UserPlaylistUiModel,
    pagingSource: PaginationImpl<Int, UserPlaylistItemUiModel>,
    hasRemovableItems: () -> Boolean,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> ActionsUiModel,
    onApplyAction: (MenuItem2) -> Unit,
    onClick: (UserPlaylistItemUiModel) -> Unit,
    onRemove: () -> Unit,
    onCancelRemoving: () -> Unit,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    state: LazyGridState,
    windowSizeClass: AppWindowSizeClass,
    windowSpacing: WindowSpacing
) {
    AppAdultTheme {
        // The own-list pages' top bar (back, title, menu button where the window shows one) over the
        // header and the pull-to-refreshed content, which stays still while picking titles to remove.
        ListScreenScaffold(
            modifier, playlist.name, onBack, onMenuClick, windowSizeClass::isMediumWidth,
            PaddingValues(horizontal = windowSpacing.horizontalPadding),
            actions = { PlaylistHeaderSection(actions = actionsProvider, modifier = Modifier, onSortChanged = onApplyAction) }
        ) { AppPullToRefreshBox(isRefreshing(), onRefresh, enabled = !removingStartedProvider()) { Column {
            // In remove mode: stop, or remove the picked titles (enabled once one is picked).
            if (removingStartedProvider()) {
                RemoveItemsBar(Modifier, hasRemovableItems(), onCancelRemoving, onRemove)
            }
            // The playlist's titles; one marked for removal is highlighted.
            LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 100.dp), state = state) {
                // Renders whatever items the pagination holds right now; Adaptive(100.dp) fits as
                // many columns as 100dp allows and shares out the leftover width, so 360dp gives 3
                // columns of 120dp.
                items(pagingSource.items) { item ->
                    MediaCard(
                        imageUrl = item.imageUrl,
                        showGradient = false,
                        onMediaClicked = { onClick(item) },
                        title = item.caption,
                        isCircle = false,
                        width = 300,
                        height = 440,
                        highlighted = item.selected,
                    )
                }
            }
        } } }
    }
}

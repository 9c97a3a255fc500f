/*
 * Draws the kids media list under a top bar chosen by window size. The lazy column takes its items
 * from KidsLazyColumnContent and keeps its scroll position in the given list state. The top bar
 * reads the toolbar model and the shuffle icon state on each composition. Compact windows get a 64
 * dp phone bar with avatar, exit, shuffle and menu callbacks. Medium or expanded widths get a 60
 * dp tablet bar with drawer, avatar and shuffle callbacks.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garlador.model.ShowShuffleIconState
import com.garlador.model.shouldShowShuffleIcon
import com.lanlania.garlador.common_app.compose.component.topbar.MenuToolBarUiModel
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar as TabletTopBar
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogType
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.media.toolbar.TopBar
import app.ui.compose.ColorPalette

class KidsPullToRefreshContent(
    private val listState: LazyListState,
    private val screenState: MediaListDimens,
    private val fragment: KidsMediaListFragment,
    private val windowSizeClass: AppWindowSizeClass,
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val topBarState: State<MenuToolBarUiModel>,
    private val shuffleIconState: State<ShowShuffleIconState>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Keyed on fragment and dimensions, so the content object is rebuilt only when one of them
        // changes.
        val content = remember(fragment, screenState) { KidsLazyColumnContent(fragment, screenState) }
        // The arrangement from the dimensions sets the spacing between list items.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = screenState.verticalPadding,
            content = content,
        )
        val shouldShowShuffleIcon = shuffleIconState.value.shouldShowShuffleIcon(true)
        // Both bars share this shuffle callback, which only asks the view model for a shuffled
        // movie.
        val onShuffleClick = remember(fragment, windowSizeClass) { { fragment.viewModel.requestShuffleMovie() } }
        // Compact is checked first. A window that is neither compact nor of medium or expanded
        // width gets no top bar at all.
        if (windowSizeClass.isCompactWindow()) {
            val onAvatarClick = remember(fragment) { ToolbarAvatarCallback(fragment) }
            val onExitClick = remember(fragment) { ExitButtonCallback(fragment) }
            // The menu icon and title open the kids top menu as a bottom sheet.
            val onMenuClick = remember(fragment) {
                { _: Boolean -> fragment.kidTopMenuDialog.show(DialogType.BottomSheet(), null) }
            }
            TopBar(
                modifier.height(64.dp),
                screenState,
                topBarState.value,
                shouldShowShuffleIcon,
                onAvatarClick,
                onExitClick,
                onShuffleClick,
                onMenuClick,
                backgroundColor,
            )
        } else if (windowSizeClass.isMediumWidth() || windowSizeClass.isExpandedWidth()) {
            // The tablet bar uses ProfileAvatarCallback where the phone bar uses
            // ToolbarAvatarCallback, and it takes no exit callback.
            val onAvatarClick = remember(fragment) { ProfileAvatarCallback(fragment) }
            // The drawer callback captures menuDrawerViewModel from the first composition.
            val onMenuClick = remember { OpenDrawerCallback(fragment.menuDrawerViewModel) }
            TabletTopBar(
                modifier.height(60.dp),
                topBarState.value,
                ColorPalette.white,
                onMenuClick,
                shouldShowShuffleIcon,
                onAvatarClick,
                onShuffleClick,
                backgroundColor,
            )
        }
    }
}

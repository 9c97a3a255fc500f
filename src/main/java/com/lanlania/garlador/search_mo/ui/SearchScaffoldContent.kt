package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInteropFilter
import com.lanlania.garlador.search_mo.SearchViewModel
import kotlinx.collections.immutable.ImmutableList
import app.screen.ScreenConfiguration
import app.ui.model.ContentState
import app.di.events.SuggestionItem

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchScaffoldContent(
    padding: PaddingValues,
    screenConfig: ScreenConfiguration,
    gridState: LazyGridState,
    suggestionsState: State<ImmutableList<SuggestionItem>>,
    historyState: State<SnapshotStateList<String>>,
    screenState: State<ContentState>,
    noInternetContent: @Composable () -> Unit,
    focusManager: FocusManager,
    viewModel: SearchViewModel,
    onChangeProfileClick: () -> Unit
) {
    // The touch handler is remembered per focus manager instance and is recreated only when that
    // instance changes. A touch clears the focus, which hides the keyboard, and is not consumed.
    val onTouchEvent = remember(focusManager) {
        { _: android.view.MotionEvent ->
            focusManager.clearFocus()
            false
        }
    }

    // The touch filter sits outside the scaffold padding, so touches in the padded area also
    // reach it.
    // The constraints content derives the grid metrics from the measured width, so they are
    // recomputed when the constraints change.
    BoxWithConstraints(
        Modifier.fillMaxSize().pointerInteropFilter(onTouchEvent = onTouchEvent).padding(padding),
        Alignment.TopStart,
        false
    ) {
        SearchBoxWithConstraintsContent(screenConfig, gridState, suggestionsState, historyState, screenState, noInternetContent, focusManager, viewModel, onChangeProfileClick)
    }
}

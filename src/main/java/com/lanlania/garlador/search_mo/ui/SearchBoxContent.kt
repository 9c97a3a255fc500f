/*
 * Chooses what the search screen body shows from the current SearchState value: a padded loading
 * indicator, the caller's no-internet content after clearing focus, a padded placeholder, or the
 * result body. Because searchState.value is read here, the branch is chosen again whenever that
 * state changes and this composable recomposes. In the success branch the view model supplies the
 * result data and the click, suggestion and badge callbacks handed to SearchResultBody, together
 * with the caller's grid state and screen config.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.lanlania.garlador.common_app.compose.common.rememberStateLambda
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.model.SearchState
import com.lanlania.garlador.search_mo.model.suggestion.SuggestionUiModel
import kotlinx.collections.immutable.ImmutableList
import screen.ScreenConfig
import searchstate.SearchLoading
import searchstate.SearchPlaceholder
import com.lanlania.garlador.common_app.compose.theme.Dimens

@Composable
internal fun BoxWithConstraintsScope.SearchBoxContent(
    focusManager: FocusManager,
    noInternet: @Composable () -> Unit,
    viewModel: SearchViewModel,
    suggestionsState: State<ImmutableList<SuggestionUiModel>>,
    lazyGridState: LazyGridState,
    config: ScreenConfig,
    searchState: State<SearchState>
) {
    when (searchState.value) {
        SearchState.Loading -> {
            SearchLoading(Modifier.padding(horizontal = Dimens.contentSpacing))
        }

        SearchState.NoInternet -> {
            // This runs during composition, so focus is cleared each time this branch composes,
            // before the no-internet content is drawn.
            focusManager.clearFocus()
            noInternet()
        }

        SearchState.Initial -> {
            SearchPlaceholder(Modifier.padding(horizontal = Dimens.contentSpacing))
        }

        SearchState.Success -> {
            val viewState = viewModel.searchMediaState
            val starOrCollectionItems = viewModel.starOrCollectionItems
            val onMediaItemClicked = viewModel::navigateToMediaDetailScreen
            // Suggestions reach the result body as a lambda built from the State rather than as
            // the list itself.
            val suggestions = rememberStateLambda(suggestionsState)
            val onChooseSuggestion = viewModel::onChooseSuggestion
            val onSearchLargeItemClicked = viewModel::navigateToCollectionOrCastScreen
            // Arguments are positional, so their order must match SearchResultBody's parameters;
            // the last two pass the view model's free and coming-soon badge checks.
            SearchResultBody(
                viewState,
                lazyGridState,
                starOrCollectionItems,
                config,
                onMediaItemClicked,
                onSearchLargeItemClicked,
                suggestions,
                onChooseSuggestion,
                viewModel::shouldShowFreeBadge,
                viewModel::shouldShowComingSoonBadge
            )
        }
    }
}

/*
 * Renders the blocked-list search screen. BlackListSearchScreen collects the query and result
 * state from AdvancedSettingsViewModel and passes them, with callbacks, into a stateless content
 * composable inside a TopBar. The content puts the search field above one of three bodies, chosen
 * by the ListState2 case: a scrollable clickable list, an empty-state icon with a message, or a
 * no-results message. Typing flows back through onSearchQueryChanged. Back and item clicks clear
 * focus before calling the view model, so the keyboard is dismissed first.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.multiprofile.editprofile.adaptiveWidthModifier
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import app.ui.ClickableText
import app.model2.BlackListSearchUiModel
import app.state.ListState2
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.topbar.TopBar

@Composable
private fun BlackListSearchContent(
    query: String,
    state: ListState2,
    expanded: Boolean,
    onItemClick: (BlackListSearchUiModel) -> Unit,
    onQueryChanged: (String) -> Unit
) {
    // Centers the sized column inside the available space on wide windows.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Column width comes from adaptiveWidthModifier(expanded). One dimension resource sets
        // both the horizontal padding and the gap between the field and the body below it.
        Column(
            modifier = adaptiveWidthModifier(expanded)
                .padding(horizontal = dimensionResource(2131166658)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166658))
        ) {
            BlackListSearchTextField(
                query = query,
                onQueryChanged = onQueryChanged,
                modifier = Modifier.fillMaxWidth()
            )
            // Each ListState2 case picks one body below the field. The field itself stays in every
            // case, so the query can be edited whichever result shows.
            when (state) {
                is ListState2.Items -> BlackListItems(
                    modifier = Modifier.fillMaxSize(),
                    onItemClick = onItemClick,
                    items = state.values
                )

                ListState2.Empty -> EmptyState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp),
                )

                // wrapContentSize after fillMaxWidth centres the message within the full width.
                // EmptyState gets the same centring from its column's horizontal alignment.
                ListState2.NotFound -> NoResultsMessage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp)
                        .wrapContentSize()
                )
            }
        }
    }

}


/**
 * The click hands the whole model back, not just the displayed name, so the view model receives
 * everything it carries.
 */
@Composable
private fun BlackListItem(
    item: BlackListSearchUiModel,
    onItemClick: (BlackListSearchUiModel) -> Unit
) {
    ClickableText(
        style = ResourceTextStyles.captionTextStyle(),
        text = item.displayName,
        onClick = { onItemClick(item) })
}

/**
 * Scrolling is applied to this plain Column, so every item is composed at once rather than lazily.
 */
@Composable
private fun BlackListItems(
    modifier: Modifier,
    items: ImmutableList<BlackListSearchUiModel>,
    onItemClick: (BlackListSearchUiModel) -> Unit
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        items.forEachIndexed { index, item ->
            if (index > 0) Spacer(modifier = Modifier.height(dimensionResource(R.dimen.margin_small)))
            BlackListItem(item = item, onItemClick = onItemClick)
        }
    }
}

@Composable
internal fun BlackListSearchScreen(
    viewModel: AdvancedSettingsViewModel
) {
    val windowSizeClass = LocalAppWindowSizeClass.current
    val focusManager = LocalFocusManager.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new emission recomposes the screen.
    val query by viewModel.searchQueryState.collectAsStateWithLifecycle()
    val results by viewModel.searchResultsState.collectAsStateWithLifecycle()

    val title = stringResource(R.string.blocked_list_search_title)

    TopBar(
        title = title,
        onBack = {
            focusManager.clearFocus()
            viewModel.onCancel()
        }
    ) {
        BlackListSearchContent(
            query = query,
            state = results,
            expanded = windowSizeClass.isCompactWindow().not(),
            onItemClick = {
                focusManager.clearFocus()
                viewModel.onBlackListSearchItemClick(it)
            },
            onQueryChanged = viewModel::onSearchQueryChanged
        )
    }


}


/**
 * Shared pale-blue caption styling for both the empty and the no-results messages.
 */
@Composable
private fun MessageText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = ColorPalette.paleBlue,
        style = ResourceTextStyles.captionTextStyle()
    )
}


@Composable
private fun EmptyState(
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131166658)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the icon as decorative. Color.Unspecified draws the
        // painter's own colours without a tint.
        Icon(
            painter = painterResource(2131231289),
            contentDescription = null,
            tint = Color.Unspecified
        )
        MessageText(text = stringResource(R.string.blocked_list_search_empty))
    }
}


@Composable
internal fun NoResultsMessage(
    modifier: Modifier
) {
    MessageText(
        text = stringResource(R.string.blocked_list_no_results),
        modifier = modifier
    )
}

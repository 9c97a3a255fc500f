/*
 * Builds a search screen where the user types a query and picks one BlackListItem from the results
 * held by AdvancedSettingsViewModel. BlackListSearchScreen collects the view model's query and
 * content-state flows and passes them, with callbacks, to stateless composables. Typing goes back
 * through onSearchQueryChanged. The area below the text field is chosen from SearchContentState:
 * an icon with a prompt, a no-items message, or a scrollable list. Picking an item and running the
 * scaffold's second lambda both clear keyboard focus before calling the view model.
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isExpanded
import com.lanlania.garlador.mobile.multiprofile.editprofile.adaptiveWidth
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import components.ClickableTextItem
import model.BlackListItem
import resources.Icons
import resources.Strings
import scaffold.ScreenScaffold
import state.SearchContentState
import com.lanlania.garlador.common_app.compose.theme.Colors
import com.lanlania.garlador.common_app.compose.theme.Spacing
import theme.Typography

@Composable
fun BlackListSearchScreen(viewModel: AdvancedSettingsViewModel) {
    val windowSizeClass = LocalAppWindowSizeClass.current
    val focusManager = LocalFocusManager.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so query
    // and contentState keep their last values in the background, and each new emission recomposes
    // the screen.
    val query by viewModel.searchQuery.collectAsStateWithLifecycle()
    val contentState by viewModel.contentState.collectAsStateWithLifecycle()
    ScreenScaffold(
        stringResource(Strings.blackListSearchTitle),
        {
            // Focus is cleared before the search is reset, so the text field loses focus rather
            // than keeping it while the view model changes its state.
            focusManager.clearFocus()
            viewModel.onSearchCleared()
        }
    ) {
        BlackListSearchContent(
            query = query,
            contentState = contentState,
            isCompact = !windowSizeClass.isExpanded,
            onBlackListItemClicked = { item ->
                focusManager.clearFocus()
                viewModel.onBlackListItemSelected(item)
            },
            onQueryChanged = viewModel::onSearchQueryChanged
        )
    }
}

@Composable
private fun BlackListSearchContent(
    query: String,
    contentState: SearchContentState,
    isCompact: Boolean,
    onBlackListItemClicked:
    (BlackListItem) -> Unit, onQueryChanged: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x16),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.adaptiveWidth(isCompact).padding(horizontal = Spacing.x16),
        ) {
            blackListSearchTextField(
                query,
                onQueryChanged,
                Modifier.fillMaxWidth())
            // The when covers the three shown states; Items is matched with is because it carries
            // data, and the smart cast lets contentState.items be read directly.
            when (contentState) {
                SearchContentState.Empty -> {
                    EmptyQueryContent(Modifier.fillMaxWidth().padding(top = 60.dp))
                }

                SearchContentState.NoItems -> {
                    // wrapContentWidth centers the message horizontally within the full-width
                    // area, even though the parent column aligns its children to Start.
                    NoItemsContent(Modifier.fillMaxWidth().padding(top = 60.dp).wrapContentWidth())
                }

                is SearchContentState.Items -> {
                    BlackListSearchItems(
                        items = contentState.items, onBlackListItemClicked, Modifier.fillMaxSize())
                }
            }
        }
    }
}

@Composable
private fun BlackListSearchItems(
    items: List<BlackListItem>,
    onBlackListItemClicked:
    (BlackListItem) -> Unit,
    modifier: Modifier
) {
    // All items are composed at once in a scrolling Column, and rememberScrollState keeps the
    // scroll position across recompositions.
    Column(
        modifier = modifier.verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            if (index > 0)
                Spacer(modifier = Modifier.height(Spacing.x8))
            BlackListSearchItem(item, onBlackListItemClicked)
        }
    }
}

@Composable
private fun BlackListSearchItem(item: BlackListItem, onBlackListItemClicked: (BlackListItem) -> Unit) {
    ClickableTextItem(
        item.title,
        { onBlackListItemClicked(item) },
        style = Typography.body
    )
}

@Composable
private fun EmptyQueryContent(modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.x16)
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, and
        // Color.Unspecified draws the resource in its own colors without a tint.
        Icon(painter = painterResource(Icons.search), contentDescription = null, tint = Color.Unspecified)
        EmptyContentText(stringResource(Strings.emptyQuery))
    }
}

@Composable
fun NoItemsContent(modifier: Modifier) {
    EmptyContentText(stringResource(Strings.noItems), modifier)
}

@Composable
private fun EmptyContentText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = Colors.textSecondary,
        style = Typography.body
    )
}

/*
 * Wraps the shared SearchBar for blocked-list search and focuses it on first composition. The
 * query is read through a lambda, and every edit, clearing included, goes to onQueryChanged, so
 * the caller owns the text.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.search_mo.filter.ui.SearchBar

@Composable
internal fun BlackListSearchTextField(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier
) {

    // remember keeps one FocusRequester across recompositions, so the modifier and the effect
    // refer to the same instance.
    val requester = remember { FocusRequester() }
    // Move focus to the field once it enters the composition.
    LaunchedEffect(Unit) { requester.requestFocus() }

    SearchBar(
        queryProvider = { query },
        onQueryChanged = onQueryChanged,
        onClearSearchClick = { onQueryChanged("") },
        modifier = modifier.focusRequester(requester),
        placeHolderText = stringResource(R.string.blocked_list_search_hint),
    )
}

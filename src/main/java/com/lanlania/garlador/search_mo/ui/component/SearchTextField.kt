/*
 * Wraps SearchBar with a localized placeholder and forwards each edit to onQueryChanged. The
 * caller's query reaches SearchBar through a lambda, and a remembered FocusRequester lets the
 * field take focus when showKeyboard is true.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.filter.ui.SearchBar

@Composable
internal fun SearchTextField(
    query: String,
    onQueryChanged: (String) -> Unit,
    showKeyboard: Boolean,
    modifier: Modifier,
) {
    // remember keeps one requester across recompositions, so the effect below focuses the same
    // instance that the modifier attaches.
    val focusRequester: FocusRequester = remember {
        FocusRequester()
    }

    SearchBar(
        placeHolderText = stringResource(R.string.search_in_all_contents),
        queryProvider = { query },
        onQueryChanged = onQueryChanged,
        // Clearing sends an empty query, which also hides the clear button.
        onClearSearchClick = { onQueryChanged("") },
        modifier = modifier.focusRequester(focusRequester),
    )

    // Keyed on showKeyboard, this effect runs again only when the flag changes. Setting the flag
    // to false does not clear focus.
    LaunchedEffect(showKeyboard) {
        if (showKeyboard) {
            focusRequester.requestFocus()
        }
    }
}

/*
 * Shows a search field that takes focus once when it first appears, passing the query and its
 * change callback straight to the shared SearchTextField with a localized hint.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.multiprofile.R
import components.SearchTextField

@Composable
fun BlackListSearchTextField(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that the effect and the modifier share one requester across recompositions.
    val requester = remember {
        FocusRequester()
    }
    // Focus the field as soon as it enters the composition.
    LaunchedEffect(key1 = Unit) {
        // The constant Unit key runs this once per entry, not on each query change.
        requester.requestFocus()
    }

    // The requester is chained onto the caller's modifier, so focus lands on this field.
    SearchTextField(
        query,
        onQueryChanged,
        modifier.focusRequester(requester),
        stringResource(R.string.search_hint),
    )
}

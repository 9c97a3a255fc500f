package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R
import app.ui.SearchBar

@Composable
internal fun SearchTextField(
    query: String,
    onQueryChanged: (String) -> Unit,
    showKeyboard: Boolean,
    modifier: Modifier,
) {
    // `remember` keeps one requester across recompositions. It must stay the same instance that is
    // attached through the modifier.
    val focusRequester: FocusRequester = remember {
        FocusRequester()
    }

    SearchBar(
        query = query,
        onQueryChanged = onQueryChanged,
        modifier = modifier.focusRequester(focusRequester),
        hint = stringResource(R.string.search_in_all_contents),
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing sends an empty query, which also hides this icon.
                IconButton(onClick = { onQueryChanged("") }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                    )
                }
            }
        },
    )

    // Keyed on `showKeyboard`, so this only runs again when the flag changes. False never clears
    // focus.
    LaunchedEffect(showKeyboard) {
        if (showKeyboard) {
            focusRequester.requestFocus()
        }
    }
}

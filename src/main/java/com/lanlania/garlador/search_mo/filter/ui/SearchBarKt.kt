/*
 * Provides a single-line outlined search field whose text is owned by the caller. The shown query
 * comes from queryProvider, and every edit is sent to onQueryChanged, so the field shows new text
 * only after the caller updates its state. A clear button appears as the trailing icon only while
 * the query is non-empty.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import com.lanlania.garlador.search_mo.R
import app.ui.compose.ResourceTextStyles

@Composable
fun SearchBar(
    placeHolderText: String,
    queryProvider: () -> String,
    onQueryChanged: (String) -> Unit,
    onClearSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The focus manager is captured here so the keyboard's Search action can clear focus. No
    // search callback is invoked from that action.
    val focusManager = LocalFocusManager.current
    val query = queryProvider()
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        value = query,
        colors = OutlinedTextFieldDefaults.colors(),
        onValueChange = onQueryChanged,
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_corner)),
        placeholder = {
            Text(text = placeHolderText, style = ResourceTextStyles.subtitleTextStyle())
        },
        textStyle = ResourceTextStyles.subtitleTextStyle(),
        trailingIcon = if (query.isNotEmpty()) {
            {
                // The clear button is shown for any non-empty query, for example "a". For an empty
                // query the trailing slot is null, so no icon is drawn.
                ClearSearchButton(onClearSearchClick)
            }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        singleLine = true
    )
}

/** The field's trailing button: clears the query. */
@Composable
private fun ClearSearchButton(onClearSearchClick: () -> Unit) {
    // The icon has contentDescription = null, so screen readers get no label for it.
    IconButton(onClick = onClearSearchClick) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_filled_circle),
            contentDescription = null
        )
    }
}

package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldString
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ResourceTextStyles
import app.ui.compose.InputColors

@Composable
fun SearchBar(
    placeHolderText: String,
    queryProvider: () -> String,
    onQueryChanged: (String) -> Unit,
    onClearSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Captured here so the Search IME action can clear focus from the field instead of leaving it
    // active.
    val focusManager = LocalFocusManager.current
    // The provider is called once, so the field text and the trailing-icon check use the same
    // value in a pass.
    val query = queryProvider()
    OutlinedTextFieldString(
        modifier = modifier.fillMaxWidth(),
        text = query,
        colors = InputColors.textFieldColors(),
        onValueChange = onQueryChanged,
        shape = ShapeFactory.roundedCorners(dimensionResource(R.dimen.radius_corner)),
        placeholder = {
            Text(text = placeHolderText, style = ResourceTextStyles.subtitleTextStyle())
        },
        textStyle = ResourceTextStyles.subtitleTextStyle(),
        trailingIcon = if (query.isNotEmpty()) {
            {
                // The clear button appears only while the query is non-empty.
                ClearSearchButton(onClearSearchClick)
            }
        } else {
            // A null trailing icon leaves the slot empty, so an empty query shows no clear button.
            null
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        contentPadding = PaddingValues(all = dimensionResource(R.dimen.radius_corner))
    )
}

/*
 * Draws the filter screen's search field on top of AppInputComponent. The query comes from
 * queryProvider and each edit goes back through onQueryChanged, so the caller owns the text. A
 * clear icon appears only while the query is non-empty, and the keyboard's Search action clears
 * focus instead of running a search. getInputColors picks light or dark input colors from the
 * current MaterialTheme.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import com.lanlania.garlador.common_app.compose.theme.AppInputColorDefaults
import com.lanlania.garlador.common_app.compose.theme.AppInputColors
import com.lanlania.garlador.common_app.compose.theme.AppSpaces
import com.lanlania.garlador.common_app.compose.theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.search_mo.R

@Composable
internal fun FilterSearchTextFiled(
    placeHolderText: String,
    queryProvider: () -> String,
    onQueryChanged: (String) -> Unit,
    onClearSearchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // The query is read once per composition, and that single value drives both the displayed text
    // and whether the trailing icon exists.
    val queryText = queryProvider()
    AppInputComponent(
        value = queryText,
        onValueChanged = onQueryChanged,
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppSpaces.inputPadding),
        textStyle = AppTypography.BodyXSMedium,
        placeholder = {
            Text(
                text = placeHolderText,
                style = AppTypography.BodyXSMedium
            )
        },
        trailingIcon = if (queryText.isNotEmpty()) {
            {
                // Tapping this only calls onClearSearchClick; the field does not empty itself, so
                // the caller must reset the query for the icon to go away.
                IconButton(onClick = onClearSearchClick) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_filled_circle),
                        contentDescription = "Clear placeholder"
                    )
                }
            }
        } else {
            // With an empty query no trailing composable is passed at all, rather than a hidden or
            // disabled one.
            null
        },
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = { focusManager.clearFocus() }
        ),
        colors = getInputColors(),
        contentPadding = PaddingValues(AppSpaces.inputPadding)
    )
}

/**
 * Chooses the input color set from MaterialTheme.isLight(): primaryLight in a light theme,
 * primaryDark otherwise.
 */
@Composable
fun getInputColors(): AppInputColors =
    if (MaterialTheme.isLight()) AppInputColorDefaults.primaryLight else AppInputColorDefaults.primaryDark

/*
 * Shows a dialog with a search field above a scrolling list of countries, each row labelled with
 * the country's name and code. The caller owns the search text and the list: the field reads the
 * text from queryProvider and reports edits through onQueryChanged, and no filtering happens here.
 * Tapping a row passes that country to onCountryClick.
 */
package com.lanlania.garlador.mobile.appcomment.countries

import Db.b_2
import components.ClickableTextItem
import components.SearchBar
import dialog.AppDialogContainer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.mobile.appcomment.CommentStrings
import com.lanlania.garlador.mobile.appcomment.ui.AppSpacing
import model.Country
import resources.Strings

@Composable
fun CountriesCodesModal(
    modifier: Modifier = Modifier,
    countries: b_2<Country>,
    onDismiss: () -> Unit,
    onCountryClick: (Country) -> Unit,
    queryProvider: () -> String,
    onQueryChanged: (String) -> Unit,
) {
    AppDialogContainer(
        title = stringResource(Strings.countriesTitle),
        onDismiss = onDismiss,
        modifier = modifier
    ) {
        // The field only shows what queryProvider returns, so typing changes nothing on screen
        // until the caller updates the text it provides.
        SearchBar(
            modifier = Modifier.fillMaxWidth(),
            query = queryProvider(),
            onQueryChanged = onQueryChanged,
            placeholder = stringResource(Strings.searchPlaceholder)
        )
        Spacer(modifier = Modifier.height(AppSpacing.large))
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)
        ) {
            // No key is given, so rows are tracked by position in the list.
            items(countries) { country ->
                ClickableTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(CommentStrings.countryNameWithCode, country.name, country.code),
                    onClick = {
                        onCountryClick(country)
                    },
                )
            }
        }
    }
}

/*
 * Shows a country picker dialog with a search field and a list, and it keeps no state of its own.
 * The caller supplies the current query through queryProvider and receives edits through
 * onQueryChanged. The list is drawn exactly as given, so any filtering must happen before
 * countries reaches this function. Tapping a row passes that row's CountryUiModel to
 * onCountryClick, and closing the dialog goes to onDismiss.
 */
package com.lanlania.garlador.mobile.appcomment.countries

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.appcomment.ui.SmallSpacing
import dialog.AppDialogContainer
import kotlinx.collections.immutable.ImmutableList
import app.model.comment.CountryUiModel
import app.ui.SearchBar

@Composable
internal fun CountriesDialog(
    modifier: Modifier,
    countries: ImmutableList<CountryUiModel>,
    onDismiss: () -> Unit,
    onCountryClick: (CountryUiModel) -> Unit,
    queryProvider: () -> String,
    onQueryChanged: (String) -> Unit
) {
    AppDialogContainer(
        title = stringResource(2132082923),
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        SearchBar(
            query = queryProvider(),
            updateQuery = onQueryChanged,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(2132084019)
        )
        // SmallSpacing separates the search field from the list, while the rows themselves are 24
        // dp apart.
        Spacer(Modifier.height(SmallSpacing))
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // No key is passed to items, so rows are identified by their position in the list.
            items(countries) { country ->
                CountryItem(
                    country = country,
                    onClick = { onCountryClick(country) }
                )
            }
        }
    }
}

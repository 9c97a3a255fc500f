/*
 * Builds the country picker dialog from the fragment's CountriesViewModel. Countries and the
 * search query are collected as lifecycle-aware state. Typing is routed to onQueryChange. Picking
 * a country goes through KidActionHandler branch 0, which selects the country code and dismisses
 * the dialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.appcomment.countries.CountriesDialog
import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import compose.createFocusModifier
import app.model.comment.CountryUiModel
import app.lambdas.Dismissible

@Composable
internal fun KidCountryPickerContent(
    dialog: Dismissible<Void>,
    fragment: MediaDetailKidFragment,
) {
    val viewModel: CountriesViewModel = fragment.countriesViewModel
    val resultState by viewModel.countriesState.collectAsStateWithLifecycle()
    // Kept as a State rather than unwrapped, so the query lambda below reads the latest value each
    // time it is called.
    val queryState = viewModel.queryFlow.collectAsStateWithLifecycle()
    // Keyed on the view model, so the fragment's effect runs once per view model rather than on
    // each recomposition.
    LaunchedEffect(viewModel) { fragment.setSelectCountryCodeDialogContentEffect() }
    val modifier = createFocusModifier()
        .nestedScroll(
            connection = rememberNestedScrollInteropConnection(),
            dispatcher = null
        )
    val onQueryChange = remember(viewModel) { viewModel::onQueryChange }
    val onDismiss = remember(dialog) { { dialog.dismiss() } }
    @Suppress("UNCHECKED_CAST")
    val onSelect = remember(fragment, dialog) {
        // Works because KidActionHandler implements Function1. Id 0 casts the argument to
        // CountryUiModel and this.context to the fragment.
        KidActionHandler(fragment, 0, dialog) as (CountryUiModel) -> Unit
    }
    val query = remember(queryState) {
        {
            queryState.value
        }
    }
    CountriesDialog(
        modifier,
        resultState,
        onDismiss,
        onSelect,
        query,
        onQueryChange,
    )
}

/*
 * Shows the country picker used by the report form. It collects the countries list and the search
 * query from the countries view model, starts loading countries through a cached suspend effect,
 * and passes cached callbacks to CountriesDialog. Picking a country closes the dialog through
 * events and then hands the country to the comment view model, which this file uses only in that
 * callback. Query text flows out through setQuery and back in through queryFlow.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.O_2
import androidx.compose.runtime.cache
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.o0_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.appcomment.countries.CountriesDialog
import com.lanlania.garlador.mobile.appcomment.countries.CountryUiModel
import app.lambdas.Dismissible
import kotlinx.coroutines.CoroutineScope
import theme.createFocusModifier

class SelectCountryCodeDialogContent(
    val fragment: MediaDetailFragment,
    val events: Dismissible<Void>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when nothing changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = fragment.countriesViewModel.countriesState.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            val filterState = fragment.countriesViewModel.queryFlow.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            val effectViewModel = fragment.countriesViewModel
            composer.startReplaceGroup(2083430560)
            // The suspend block is cached with the fragment instance as its key and looks up the
            // view model when it runs rather than capturing it.
            val effect = composer.cache<suspend CoroutineScope.() -> Unit>(
                composer.changedInstance(fragment)
            ) {
                {
                    fragment.countriesViewModel.loadCountries()
                }
            }
            composer.endReplaceGroup()
            // Runs the effect keyed on the countries view model.
            O_2.d(composer, effect, effectViewModel)

            val modifier = createFocusModifier().nestedScroll(o0_2.d(composer), null)
            val countries = state.value

            val queryViewModel = fragment.countriesViewModel
            composer.startReplaceGroup(2083442275)
            // Bound to the view model instance read just above; the dialog's text changes go
            // straight to setQuery.
            val onQueryChange = composer.cache(composer.changedInstance(queryViewModel)) {
                queryViewModel::setQuery
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(2083450664)
            val onDismissDialog = composer.cache(composer.changed(events)) {
                {
                    events.dismissListen(Void)
                }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(2083444913)
            // Dismissal is sent before the selection is forwarded, and the lambda is rebuilt when
            // the fragment or events object changes.
            val onSelectCountry = composer.cache(
                composer.changedInstance(fragment) or composer.changed(events)
            ) {
                { country: CountryUiModel ->
                    events.dismissListen(Void)
                    fragment.commentViewModel.onCountrySelected(country)
                }
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(2083440708)
            // Passing a provider instead of the value keeps the read of filterState.value out of
            // this invoke, so the query is read only where CountriesDialog calls it.
            val queryProvider = composer.cache(composer.changed(filterState)) {
                {
                    filterState.value
                }
            }
            composer.endReplaceGroup()

            CountriesDialog(
                modifier,
                countries,
                onDismissDialog,
                onSelectCountry,
                queryProvider,
                onQueryChange,
                composer,
                0
            )
        }
    }
}

/*
 * A suspending action that asks the fragment's countriesModel to load countries, reading
 * countriesModel at call time.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import kotlinx.coroutines.CoroutineScope

internal class CountriesLoadAction(private val fragment: MediaDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.countriesModel.getCountries()
    }
}

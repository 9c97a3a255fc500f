/*
 * Suspend action that fetches the countries view model from the fragment on each run and calls its
 * loadCountries.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import kotlinx.coroutines.CoroutineScope

class LoadCountriesAction(private val fragment: MediaDetailKidFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.getCountriesViewModel().loadCountries()
}

/*
 * Wraps a CountriesViewModel as a one-string function that forwards every query to
 * onSearchQueryChanged unchanged, empty strings included.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel

class SearchQueryChangeCallback(private val receiver: CountriesViewModel) : (String) -> Unit {
    override fun invoke(query: String) = receiver.onSearchQueryChanged(query)
}

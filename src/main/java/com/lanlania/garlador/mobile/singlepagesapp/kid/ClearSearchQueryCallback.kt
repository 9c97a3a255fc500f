package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel

/**
 * Same effect as SearchQueryChangeCallback given an empty query.
 */
class ClearSearchQueryCallback(private val receiver: CountriesViewModel) : () -> Unit {
    // Clearing the query is done by searching for an empty string.
    override fun invoke() = receiver.onSearchQueryChanged("")
}

package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke. The receiver cast happens on each call, so a wrong receiver fails only
 * when invoked.
 */
internal class ClearSearchQueryAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel::class.java,
    "clearSearchQuery",
    "clearSearchQuery()V",
    0
), () -> Unit {
    override fun invoke() {
        // Clearing the query is done by setting it to an empty string
        (receiver as CountriesViewModel).onSearchQueryChanged("")
    }
}

/*
 * Binds CountriesViewModel.onSearchQueryChanged to a receiver, so that each new query string is
 * forwarded to the view model as a (String) -> Unit callback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchQueryChangeFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    com.lanlania.garlador.mobile.appcomment.countries.CountriesViewModel::class.java,
    "onSearchQueryChanged",
    "onSearchQueryChanged(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * Every call forwards the string, including an empty one, which the search query accepts the
     * same as any other value.
     */
    override fun invoke(p0: String) {
        (receiver as CountriesViewModel).onSearchQueryChanged(p0)
    }
}

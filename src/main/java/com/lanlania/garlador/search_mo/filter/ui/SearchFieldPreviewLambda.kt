/*
 * Second field of the search-field singletons. It renders filterSearchTextField with the fixed
 * hint, a supplier of a fixed search text, a change handler that drops each value and a no-op
 * clear action.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object SearchFieldPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderSearchFieldPreview(p1, p2)
    }

    private fun renderSearchFieldPreview(c: b, cD: Int) {
        // When cD masked with 11 equals 2 and c.i() returns true, c.K() runs and the function
        // returns before d.S.
        if ((cD and 11) == 2 && c.i())
        {
            c.K()
            return
        }
        if (d.J())
            d.S(
                -1170307016,
                cD,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterSearchTextFieldKt.lambda-2.<anonymous> (FilterSearchTextField.kt:89)",
            )
        filterSearchTextField(
            hintText = "جستجو ژانر",
            searchText = SearchFieldPreviewText,
            onValueChange = SearchFieldPreviewOnValueChange,
            onClearClicked = SearchFieldPreviewNoop,
            modifier = null,
            c = c,
            updateChanged = 3510,
            cD = 16
        )
        if (d.J())
            d.R()
    }
}

/*
 * Renders one filterSearchTextField with a fixed hint literal, a searchText supplier that returns
 * a fixed literal, and callbacks that ignore their input. Its arguments match
 * SearchFieldPreviewLambda's apart from the callback objects. It is the third field of the
 * search-field singletons.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object SearchFieldDisabledPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderSearchFieldDisabledPreview(p1, p2)
    }

    private fun renderSearchFieldDisabledPreview(c: b, cD: Int) {
        if ((cD and 11) == 2 && c.i())
        {
            c.K()
            return
        }
        if (d.J())
            d.S(
                569218065,
                cD,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterSearchTextFieldKt.lambda-3.<anonymous> (FilterSearchTextField.kt:101)",
            )
        // updateChanged 3510 and cD 16 are fixed constants, and modifier is passed as null.
        filterSearchTextField(
            hintText = "جستجو ژانر",
            searchText = SearchFieldDisabledPreviewText,
            onValueChange = SearchFieldDisabledPreviewOnValueChange,
            onClearClicked = SearchFieldDisabledPreviewNoop,
            modifier = null,
            c = c,
            updateChanged = 3510,
            cD = 16
        )
        if (d.J())
            d.R()
    }
}

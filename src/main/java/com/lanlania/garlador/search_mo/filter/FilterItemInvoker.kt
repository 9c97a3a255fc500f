/*
 * Turns a two-argument action into a one-argument callback that always passes the index fixed at
 * construction.
 */
package com.lanlania.garlador.search_mo.filter

import model.FilterItem

internal class FilterItemInvoker(
    private val action: (FilterItem, Int) -> Unit,
    private val index: Int
) : (FilterItem) -> Unit {
    override fun invoke(param: FilterItem) {
        action.invoke(param, index)
    }

}

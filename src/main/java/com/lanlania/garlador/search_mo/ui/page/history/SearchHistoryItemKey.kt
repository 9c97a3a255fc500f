/*
 * Adapts a per-item key function to an index lookup into items.
 */
package com.lanlania.garlador.search_mo.ui.page.history

class SearchHistoryItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}

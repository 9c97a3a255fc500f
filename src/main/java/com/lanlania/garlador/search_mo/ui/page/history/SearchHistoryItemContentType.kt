/*
 * Adapts a per-item content type function to an index lookup into items.
 */
package com.lanlania.garlador.search_mo.ui.page.history

class SearchHistoryItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

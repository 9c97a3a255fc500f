/*
 * Pager contract whose page loader fills a MutableList from the config and two nullable keys, then
 * returns a nullable key.
 */
package com.lanlania.garlador.utils.pagination

interface Pager<Key, Value> {
    val config: PagingConfig<Key>?
    fun updateConfig(config: PagingConfig<Key>, reset: Boolean)
    fun invalidate()
    val loadState: LoadState
    fun setPageLoader(pageLoader: suspend (MutableList<Value>, PagingConfig<Key>, Key?, Key?) -> Key?)
    fun isInvalidated(): Boolean
}

package com.lanlania.garlador.utils.pagination

interface Pager<Key, Value> {
    fun getConfig(): PagingConfig<Key>
    fun updateConfig(config: PagingConfig<Key>, reset: Boolean)
    fun invalidate()
    fun getLoadState(): LoadState
    /**
     * The loader suspends, so it must be called from a coroutine.
     */
    fun setPageLoader(pageLoader: suspend (List<Value>, PagingConfig<Key>, Key, Key) -> Key)
    fun isInvalidated(): Boolean
}

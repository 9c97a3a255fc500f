package com.lanlania.garlador.utils.pagination

interface PageLoader<Key, Value> {
    /**
     * lastKey may be null, so implementations must handle a load with no prior key.
     */
    suspend fun load(lastKey: Key?, pageSize: Int): Key
}

package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import java.util.UUID

// Builds a list key from the index and the item, using a random id when the item is null
object ItemKeyGenerator : (Int, Any?) -> String {
    /**
     * A null item gets a different key on every call, for example "2-" plus a fresh UUID.
     */
    override fun invoke(index: Int, key: Any?): String {
        return "$index-${key ?: UUID.randomUUID().toString()}"
    }
}

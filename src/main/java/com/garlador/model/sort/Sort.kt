package com.garlador.model.sort

/**
 * List order the user picks; order is the sortOrder value sent to the server.
 */
enum class Sort(val order: String) {
    NewestToOldest("NewestToOldest"),
    OldestToNewest("OldestToNewest")
}

/*
 * Produces keys unique since the last reset: ids map to strings through keyToString, and a repeat
 * gets stars, so three calls with 5 yield "5", "5*", "5**".
 */
package com.lanlania.garlador.utils

class UniqueKeyGenerator<Key>(
    private val keyToString: (Key) -> String = { it.toString() },
) {
    private val usedKeys = HashSet<String>()

    // Appends '*' until the key has not been handed out before
    fun generateUniqueKey(id: Key): String = synchronized(usedKeys) {
        var key = keyToString(id)
        while (usedKeys.contains(key)) {
            key += '*'
        }
        usedKeys.add(key)
        key
    }

    fun reset() {
        synchronized(usedKeys) {
            usedKeys.clear()
        }
    }
}

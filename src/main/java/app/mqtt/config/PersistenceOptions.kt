/*
 * Sealed set of persistence settings whose only variant defaults to capacity 50000.
 */
package app.mqtt.config

sealed class PersistenceOptions {
    data class PahoPersistenceOptions(
        val bufferCapacity: Int = 50000,
        val isDeleteOldestMessages: Boolean = false
    ) : PersistenceOptions()
}

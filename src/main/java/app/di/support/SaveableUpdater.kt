package app.di.support

/**
 * Side effect that stores the latest saver, registry, key, value and inputs in [holder].
 * When the registry or the key changed while an entry is registered, the entry is
 * unregistered and the holder registers again.
 */
class SaveableUpdater(
    val holder: SaveableHolder<Any?>,
    val saver: StateConverter<Any?, Any>,
    val registry: SaveableRegistry?,
    val key: String,
    val value: Any?,
    val inputs: Array<Any?>,
) : () -> Unit {
    override fun invoke() {
        var changed = false
        // Compared by identity, so a different registry instance counts as a change even if it
        // would compare equal.
        if (holder.registry !== registry) {
            holder.registry = registry
            changed = true
        }
        if (holder.key != key) {
            holder.key = key
            changed = true
        }
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        val providerEntry = holder.entry
        // Only an entry that is already registered is re-registered. Changes to the saver, value
        // or inputs alone never trigger re-registration.
        if (providerEntry != null && changed) {
            providerEntry.unregister()
            holder.entry = null
            holder.register()
        }
    }
}

/*
 * Exposes one mutable map both as a MutableMap and as a MutableStateFlow, and calls onDataChanged
 * after each clear, put, putAll or remove made through this object. The flow's initial value is
 * the map itself, so changing entries does not make the flow emit a new value; callers react
 * through onDataChanged instead.
 */
package sdk.main.core.ext

import kotlinx.coroutines.flow.MutableStateFlow

class MapStateFlow<K, V>(
    private val delegatedMap: MutableMap<K, V>,
    private val stateFlow: MutableStateFlow<Map<K, V>> = MutableStateFlow(delegatedMap),
    private val onDataChanged: (MapStateFlow<K, V>) -> Unit = {},
) : MutableStateFlow<Map<K, V>> by stateFlow, MutableMap<K, V> by delegatedMap {

    // Call this after changing the map returned by getMapData, because those changes bypass the
    // overrides below.
    fun changed() {
        onDataChanged(this)
    }

    override fun clear() {
        delegatedMap.clear()
        changed()
    }

    override fun put(key: K, value: V): V? {
        // Notifies even when the same value was already stored.
        return delegatedMap.put(key, value).also {
            changed()
        }
    }

    override fun putAll(from: Map<out K, V>) {
        delegatedMap.putAll(from)
        changed()
    }

    override fun remove(key: K): V? {
        // Notifies even when the key was absent and null is returned.
        return delegatedMap.remove(key).also {
            changed()
        }
    }

    override fun remove(key: K, value: V): Boolean {
        return delegatedMap.remove(key, value).also {
            changed()
        }
    }

    fun getMapData() = delegatedMap

}

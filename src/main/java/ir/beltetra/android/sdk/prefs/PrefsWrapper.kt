/*
 * Provides property delegates that keep values in a private SharedPreferences file, and LiveData
 * views over those delegates. Each factory returns a delegate whose key falls back to the property
 * name on first access. Its typed getter and setter read and write the file, and each assignment
 * through the property notifies the registered listeners. Arbitrary objects and maps are stored as
 * JSON strings. The map delegates hand out one long-lived map that writes itself back when it
 * changes, and an isLoopbackChange flag keeps those writes and the LiveData updates from
 * re-triggering each other.
 */
package ir.beltetra.android.sdk.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import java.lang.reflect.Type

import kotlin.reflect.KProperty

import sdk.main.core.ext.fromJson
import sdk.main.core.ext.getJson
import sdk.main.core.ext.setOrPostValue

/**
 * Subclasses declare their properties with the factories below. By default the file name is the
 * app package name followed by ".Prefs".
 */
abstract class PrefsWrapper(
    private var context: Context,
    private val sharedPreferencesName: String = "${context.packageName}.Prefs",
) {
    /**
     * Lazy, so the file is opened on the first read or write, and the context must still be usable
     * at that point.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    }

    /**
     * The default is returned while the key is absent. apply() commits the edit asynchronously,
     * but the new value is visible to reads from this same SharedPreferences object right away.
     */
    fun intPref(defaultValue: Int = 0, prefKey: String? = null) = object : NonNullPrefDelegate<Int>(prefKey) {
        override fun getValue(preferencesKey: String): Int =
            prefs.getInt(preferencesKey, defaultValue)

        override fun setValue(preferencesKey: String, value: Int) {
            prefs.edit().putInt(preferencesKey, value).apply()
        }
    }

    fun longPref(defaultValue: Long = 0L, prefKey: String? = null) =
        object : NonNullPrefDelegate<Long>(prefKey) {
            override fun getValue(preferencesKey: String): Long =
                prefs.getLong(preferencesKey, defaultValue)

            override fun setValue(preferencesKey: String, value: Long) {
                prefs.edit().putLong(preferencesKey, value).apply()
            }
        }

    fun booleanPref(defaultValue: Boolean = false, prefKey: String? = null) =
        object : NonNullPrefDelegate<Boolean>(prefKey) {
            override fun getValue(preferencesKey: String): Boolean =
                prefs.getBoolean(preferencesKey, defaultValue)

            override fun setValue(preferencesKey: String, value: Boolean) {
                prefs.edit().putBoolean(preferencesKey, value).apply()
            }
        }

    /**
     * Nullable, so assigning null passes null to putString, which SharedPreferences treats as
     * removing the key. The next read then returns defaultValue.
     */
    fun stringPref(defaultValue: String? = null, prefKey: String? = null) = object : NullablePrefDelegate<String?>(prefKey) {
        override fun getValue(preferencesKey: String): String? =
            prefs.getString(preferencesKey, defaultValue)

        override fun setValue(preferencesKey: String, value: String?) {
            prefs.edit().putString(preferencesKey, value).apply()
        }
    }

    fun floatPref(defaultValue: Float = 0f, prefKey: String? = null) = object : NonNullPrefDelegate<Float>(prefKey) {
        override fun getValue(preferencesKey: String): Float =
            prefs.getFloat(preferencesKey, defaultValue)

        override fun setValue(preferencesKey: String, value: Float) {
            prefs.edit().putFloat(preferencesKey, value).apply()
        }
    }

    /**
     * The default set is created once per factory call and is shared by every read that finds the
     * key missing.
     */
    fun stringSetPref(defaultValue: Set<String>? = hashSetOf(), prefKey: String? = null) =
        object : NullablePrefDelegate<Set<String>?>(prefKey) {
            override fun getValue(preferencesKey: String): Set<String>? =
                prefs.getStringSet(preferencesKey, defaultValue)

            override fun setValue(preferencesKey: String, value: Set<String>?) {
                prefs.edit().putStringSet(preferencesKey, value).apply()
            }
        }

    // Stores the value as JSON; falls back to defaultValue when nothing can be read.
    inline fun <reified T : Any?> pref(
        defaultValue: T,
        prefKey: String? = null,
    ): NullablePrefDelegate<T?> = object : NullablePrefDelegate<T?>(prefKey) {
        // A missing key yields the empty string, which still goes through fromJson. defaultValue
        // is used only when getString or fromJson returns null.
        override fun getValue(preferencesKey: String): T? =
            prefs.getString(preferencesKey, "")
                ?.let { fromJson<T>(jsonString = it, type = typeToken<T>()) }
                ?: defaultValue

        override fun setValue(preferencesKey: String, value: T?) {
            // Null is stored as the empty string, so reading it back takes the same path as a key
            // that was never written.
            prefs.edit().putString(preferencesKey, value?.let { getJson(it) } ?: "").apply()
        }
    }

    /**
     * Reified type arguments let typeToken capture the full generic type, so the stored JSON list
     * of key/value wrappers deserializes with its real Key and Value types.
     */
    inline fun <reified Key, reified Value> hashMapPrefs(prefKey: String? = null) =
        HashMapPrefsDelegate<Key, Value>(prefKey, typeToken<ArrayList<JsonMapWrapper<Key, Value>>>())

    inline fun <reified Key, reified Value> linkedHashMapPrefs(prefKey: String? = null) =
        LinkedHashMapPrefsDelegate<Key, Value>(prefKey, typeToken<ArrayList<JsonMapWrapper<Key, Value>>>())

    /**
     * Listeners run in registration order on the thread that assigned the property. The list has
     * no synchronization.
     */
    private val listeners = mutableListOf<SharedPrefsListener>()

    /**
     * Called only from the delegates' operator setters, after the value has been stored.
     */
    private fun onPrefChanged(property: KProperty<*>) {
        listeners.forEach {
            it.onSharedPrefChanged(property)
        }
    }

    /**
     * The list allows duplicates, so a listener added twice is notified twice. Each remove drops
     * one occurrence.
     */
    fun addListener(sharedPrefsListener: SharedPrefsListener) = listeners.add(sharedPrefsListener)

    fun removeListener(sharedPrefsListener: SharedPrefsListener) =
        listeners.remove(sharedPrefsListener)

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * On the first get or set, prefKey is fixed to the property name when none was given, so one
     * delegate instance should back exactly one property. The `?: property.name` fallback is there
     * only because a mutable var cannot be smart-cast.
     */
    abstract inner class NonNullPrefDelegate<T : Any>(var prefKey: String?) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (prefKey == null) prefKey = property.name

            return getValue(prefKey ?: property.name)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (prefKey == null) prefKey = property.name

            setValue(prefKey ?: property.name, value)

            onPrefChanged(property)
        }

        abstract fun getValue(preferencesKey: String): T

        abstract fun setValue(preferencesKey: String, value: T)
    }

    /**
     * Same flow as NonNullPrefDelegate, but T may itself be nullable, so null values pass through.
     */
    abstract inner class NullablePrefDelegate<T>(var prefKey: String?) {
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (prefKey == null) prefKey = property.name

            return getValue(prefKey ?: property.name)
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (prefKey == null) prefKey = property.name

            setValue(prefKey ?: property.name, value)

            onPrefChanged(property)
        }

        abstract fun getValue(preferencesKey: String): T
        abstract fun setValue(preferencesKey: String, value: T)
    }

    /**
     * Always returns the same internalMap instance, so callers can mutate it in place instead of
     * reassigning it. Persistence happens through the lambda given to PrefsHashMap.
     */
    inner class HashMapPrefsDelegate<Key, Value>(
        prKey: String?,
        val typeToken: Type,
    ) : NonNullPrefDelegate<HashMap<Key, Value>>(prKey) {
        /**
         * Guards the one-time load, so later reads never re-read the file.
         */
        var isInit = false

        // Set while a change is applied from inside, so the map listener does not react to it.
        var isLoopbackChange = false

        /**
         * Replaced by NonNullLiveDataPrefDelegate so that changes to the map are pushed into its
         * LiveData.
         */
        var changedCallback: () -> Unit = {}

        /**
         * The lambda writes only after prefKey is known and only when the change did not come from
         * this delegate's own handling.
         */
        var internalMap = PrefsHashMap<Key, Value> { changedMap ->
            if (prefKey != null && !isLoopbackChange) {
                // Entries are stored as a JSON list of key/value wrappers. For example, {a=1, b=2}
                // becomes a two-element list.
                prefs.edit().putString(prefKey, getJson(changedMap.map { JsonMapWrapper(it.key, it.value) })).apply()

                // The flag is held around the callback so that a LiveData assigning this same map
                // back does not fire changedCallback a second time.
                isLoopbackChange = true
                changedCallback()
                isLoopbackChange = false
            }
        }

        /**
         * The first call fixes prefKey, reads the JSON list and fills internalMap. prefKey is
         * already set before putAll, so the lambda's prefKey check passes during this load.
         */
        override fun getValue(preferencesKey: String): HashMap<Key, Value> {
            if (!isInit) {
                isInit = true
                prefKey = preferencesKey

                val list: ArrayList<JsonMapWrapper<Key, Value>> =
                    prefs.getString(preferencesKey, "")
                        ?.let { fromJson(jsonString = it, type = typeToken) }
                        ?: arrayListOf()

                // Wrappers with a null key are dropped, and a later duplicate key overwrites an
                // earlier one. For example, [(a,1), (a,2), (null,3)] loads as {a=2}.
                val map = LinkedHashMap<Key, Value>(list.size)
                for ((key, value) in list) {
                    if (key != null) map[key] = value
                }
                internalMap.putAll(map)
            }

            return internalMap
        }

        /**
         * Assigning a different map copies its contents into internalMap rather than replacing the
         * instance, so earlier references stay valid.
         */
        override fun setValue(preferencesKey: String, value: HashMap<Key, Value>) {
            if (internalMap !== value) {
                val previouslyChanged = isLoopbackChange

                // clear() runs under the flag, so the lambda does not persist the intermediate
                // empty map.
                isLoopbackChange = true

                internalMap.clear()

                // The flag is lowered before putAll so that the new contents get written, unless
                // it was already set on entry. In that case putAll stays silent as well.
                if (!previouslyChanged) {
                    isLoopbackChange = false
                }

                internalMap.putAll(value)

                isLoopbackChange = false
            } else if (!isLoopbackChange) {
                isLoopbackChange = true
                changedCallback()
                isLoopbackChange = false
            }
        }
    }

    /**
     * Same logic as HashMapPrefsDelegate, built on PrefsLinkedHashMap so the map keeps insertion
     * order. On load, entries appear in their stored list order.
     */
    inner class LinkedHashMapPrefsDelegate<Key, Value>(
        prKey: String?,
        val typeToken: Type,
    ) : NonNullPrefDelegate<LinkedHashMap<Key, Value>>(prKey) {
        var isInit = false

        // Set while a change is applied from inside, so the map listener does not react to it.
        var isLoopbackChange = false

        var changedCallback: () -> Unit = {}

        var internalMap = PrefsLinkedHashMap<Key, Value> { changedMap ->
            if (prefKey != null && !isLoopbackChange) {
                prefs.edit().putString(prefKey, getJson(changedMap.map { JsonMapWrapper(it.key, it.value) })).apply()

                isLoopbackChange = true
                changedCallback()
                isLoopbackChange = false
            }
        }

        override fun getValue(preferencesKey: String): LinkedHashMap<Key, Value> {
            if (!isInit) {
                isInit = true
                prefKey = preferencesKey

                val list: ArrayList<JsonMapWrapper<Key, Value>> =
                    prefs.getString(preferencesKey, "")
                        ?.let { fromJson(jsonString = it, type = typeToken) }
                        ?: arrayListOf()

                val map = LinkedHashMap<Key, Value>(list.size)
                for ((key, value) in list) {
                    if (key != null) map[key] = value
                }
                internalMap.putAll(map)
            }

            return internalMap
        }

        override fun setValue(preferencesKey: String, value: LinkedHashMap<Key, Value>) {
            if (internalMap !== value) {
                val previouslyChanged = isLoopbackChange

                isLoopbackChange = true

                internalMap.clear()

                if (!previouslyChanged) {
                    isLoopbackChange = false
                }

                internalMap.putAll(value)

                isLoopbackChange = false
            } else if (!isLoopbackChange) {
                isLoopbackChange = true
                changedCallback()
                isLoopbackChange = false
            }
        }
    }

    /**
     * Exposes a pref as MutableLiveData. The first property read loads the stored value. Later
     * setValue calls write through the inner delegate's plain setter, which does not notify
     * SharedPrefsListener.
     */
    inner class NullableLiveDataPrefDelegate<T>(
        var innerValue: NullablePrefDelegate<T>,
    ) {
        private var isInitialized = false
        private val liveData: MutableLiveData<T> = object : MutableLiveData<T>() {
            override fun setValue(value: T) {
                // isInitialized is still false during the initial load, so loading does not write
                // the same value back.
                if (isInitialized) {
                    innerValue.prefKey?.let { key -> innerValue.setValue(key, value) }
                }

                super.setValue(value)
            }
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> {
            if (innerValue.prefKey == null) {
                innerValue.prefKey = property.name
            }

            if (!isInitialized) {
                liveData.setOrPostValue(
                    innerValue.getValue(
                        innerValue.prefKey ?: property.name
                    )
                )
                isInitialized = true
            }

            return liveData
        }
    }

    /**
     * Like NullableLiveDataPrefDelegate, with extra handling that keeps map delegates and their
     * LiveData from echoing each other.
     */
    inner class NonNullLiveDataPrefDelegate<T : Any>(
        var innerValue: NonNullPrefDelegate<T>,
    ) {
        private var isInitialized = false
        private val liveData: MutableLiveData<T> = object : MutableLiveData<T>() {
            override fun setValue(value: T) {
                if (isInitialized) {
                    innerValue.prefKey?.let { key ->
                        (innerValue as? HashMapPrefsDelegate<*, *>)?.takeIf { it.internalMap === value }?.isLoopbackChange = true
                        (innerValue as? LinkedHashMapPrefsDelegate<*, *>)?.takeIf { it.internalMap === value }?.isLoopbackChange = true
                        innerValue.setValue(key, value)
                        (innerValue as? HashMapPrefsDelegate<*, *>)?.isLoopbackChange = false
                        (innerValue as? LinkedHashMapPrefsDelegate<*, *>)?.isLoopbackChange = false
                    }
                }

                (innerValue as? HashMapPrefsDelegate<*, *>)?.let { prefs ->
                    @Suppress("UNCHECKED_CAST")
                    return super.setValue(prefs.internalMap as T)
                }

                (innerValue as? LinkedHashMapPrefsDelegate<*, *>)?.let { prefs ->
                    @Suppress("UNCHECKED_CAST")
                    return super.setValue(prefs.internalMap as T)
                }

                // Map delegates returned above with internalMap, because the inner setValue copied
                // the given map into it. So the LiveData only ever holds that one instance.
                super.setValue(value)
            }
        }

        /**
         * Wires map mutations to push the live map into this LiveData.
         */
        init {
            (innerValue as? HashMapPrefsDelegate<*, *>)?.let {
                @Suppress("UNCHECKED_CAST")
                it.changedCallback = { liveData.setOrPostValue(it.internalMap as T) }
            }
            (innerValue as? LinkedHashMapPrefsDelegate<*, *>)?.let {
                @Suppress("UNCHECKED_CAST")
                it.changedCallback = { liveData.setOrPostValue(it.internalMap as T) }
            }
        }

        /**
         * Same first-read loading as NullableLiveDataPrefDelegate. For map delegates this is also
         * where the map is first read from the file.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> {
            if (innerValue.prefKey == null) {
                innerValue.prefKey = property.name
            }

            if (!isInitialized) {
                liveData.setOrPostValue(
                    innerValue.getValue(
                        innerValue.prefKey ?: property.name
                    )
                )
                isInitialized = true
            }

            return liveData
        }
    }

    /**
     * The overload is chosen by the delegate kind, e.g. `val count by liveData(intPref())` picks
     * the non-null version.
     */
    fun <T> liveData(nullablePrefs: PrefsWrapper.NullablePrefDelegate<T?>) =
        NullableLiveDataPrefDelegate(nullablePrefs)

    fun <T : Any> liveData(nonNullInnerPrefs: PrefsWrapper.NonNullPrefDelegate<T>) =
        NonNullLiveDataPrefDelegate(nonNullInnerPrefs)

    /**
     * Receives the changed KProperty rather than the storage key, since the key may differ from
     * the property name.
     */
    interface SharedPrefsListener {
        fun onSharedPrefChanged(property: KProperty<*>)
    }
}

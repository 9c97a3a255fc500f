package com.lanlania.garlador.common_app.util

import androidx.compose.runtime.mutableStateListOf

/**
 * A snapshot list whose items are also found by key; the index of each key follows the list as it
 * changes.
 */
class ReadOnlyKeyedList<T>(private val keyOf: (T) -> String) {
    val list = mutableStateListOf<T>()
    val indexByKey: Map<String, Int>
        get() = list.withIndex().associate { keyOf(it.value) to it.index }
    val size: Int
        get() = list.size

    fun getOrNull(index: Int): T? = list.getOrNull(index)

    fun add(index: Int, value: T) = list.add(index, value)

    fun add(value: T) = list.add(value)

    fun clear() = list.clear()
}

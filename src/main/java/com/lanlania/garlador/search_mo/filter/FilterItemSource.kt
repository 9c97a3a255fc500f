package com.lanlania.garlador.search_mo.filter

import model.FilterItem

/**
 * Supplies filter items and links a Counter to a given item.
 */
interface FilterItemSource {
    fun getItems(): List<FilterItem>
    fun attachCounter(item: FilterItem, counter: Counter)
}

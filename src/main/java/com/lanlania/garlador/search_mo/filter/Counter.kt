/*
 * Contract for an integer count that is changed by given amounts and read back.
 */
package com.lanlania.garlador.search_mo.filter

interface Counter {

    fun increment(count: Int)

    fun decrement(count: Int)

    fun getCount(): Int
}

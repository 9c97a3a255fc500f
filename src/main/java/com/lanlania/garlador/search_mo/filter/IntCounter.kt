/*
 * Counter holding a plain running total that starts at zero; decrement can take it below zero.
 */
package com.lanlania.garlador.search_mo.filter

class IntCounter : com.lanlania.garlador.search_mo.filter.Counter {

    private var count = 0

    override fun increment(count: Int) {
        this.count += count
    }

    override fun decrement(count: Int) {
        this.count-= count
    }

    override fun getCount() = count
}

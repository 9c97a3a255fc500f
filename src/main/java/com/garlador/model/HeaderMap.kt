/*
 * Builds a read-only header map from name-value pairs; with duplicate names, the later pair wins.
 */
package com.garlador.model

class HeaderMap(vararg pairs: Pair<String, String>) {

    private var map: Map<String, String> = mapOf()

    init {
        map = mapOf(*pairs)
    }

    fun getHeaders(): Map<String, String> {
        return map
    }
}

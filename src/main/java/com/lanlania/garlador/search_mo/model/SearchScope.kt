/*
 * Three search scopes, each carrying the string held in its value property.
 */
package com.lanlania.garlador.search_mo.model

enum class SearchScope(val value: String) {
    All("all"),
    JustMovies("movie"),
    JustSeries("series")
}

/*
 * Four kinds of search suggestion: movie, series, cast and collections.
 */
package com.lanlania.garlador.search_mo.model.suggestion

enum class SuggestionType {
    Movie,
    Series,
    Cast,
    Collections
}

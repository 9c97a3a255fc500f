/*
 * Six content kinds the search UI tells apart, from age hint to trends.
 */
package com.lanlania.garlador.search_mo.ui

enum class SearchContentType {
    AgeRestrictionHint,
    Suggestion,
    CollectionCast,
    SearchItem,
    LoadingItem,
    TrendItem,
}

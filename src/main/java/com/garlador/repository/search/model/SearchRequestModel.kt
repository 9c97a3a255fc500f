package com.garlador.repository.search.model

/**
 * Query values of SearchApi.advanceSearch. The search view model keeps one instance and changes it
 * in place; a null value leaves its query parameter out of the request.
 */
data class SearchRequestModel(
    var query: String? = null,
    var type: String? = null,
    var page: Int = 1,
    var count: Int,
    var foreign: String? = null,
    var category: String? = null,
    var subtitle: String? = null,
    var language: String? = null,
    var dubs: String? = null,
    var hd: Boolean? = null,
    var imdbRate: Int? = null,
    var ageCategory: Int? = null,
    var forIndistinct: Boolean? = null,
    var countryProducer: String? = null,
    var adProductionYear: String? = null,
    var persianProductionYear: String? = null,
    var searchOrderType: Int? = null,
)

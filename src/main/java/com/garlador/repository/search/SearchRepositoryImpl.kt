/*
 * Implements SearchRepository by calling SearchApi and passing each RetrofitResult to
 * BaseRepository's execute. The overrides declare no return type, so each one's APIResult type is
 * inferred from execute and must still match the interface. Each call runs once here, with no
 * caching or retry, and the two advance searches unpack their request models into single query
 * parameters.
 */
package com.garlador.repository.search

import com.garlador.repository.search.model.BlackListSearchRequest
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchRequestModel
import com.lanlania.garlador.core.base.BaseRepository

class SearchRepositoryImpl(private val api: SearchApi) : BaseRepository(), SearchRepository {

    override suspend fun getCategories() = execute(api.getCategories())

    override suspend fun sendLogEvent(model: SearchLogEventRequestModel) =
        execute(api.sendLogEvent(model))

    override suspend fun getRecentSearchedQuery() = execute(api.getSearchHistory())

    override suspend fun getTrendMedias(pageIndex: Int, pageCount: Int, category: String?) =
        execute(
            api.getTrendMedias(
                pageIndex,
                pageCount,
                category,
            ),
        )

    /**
     * Arguments are positional, so their order must match advanceSearch's parameter list; swapping
     * two String fields such as foreign and category would still compile but send each value under
     * the other's query name.
     */
    override suspend fun advanceSearch(model: SearchRequestModel) = execute(
        api.advanceSearch(
            model.query,
            model.type,
            model.page,
            model.count,
            model.foreign,
            model.category,
            model.subtitle,
            model.language,
            model.dubs,
            model.hd,
            model.imdbRate,
            model.ageCategory,
            model.forIndistinct,
            model.countryProducer,
            model.adProductionYear,
            model.persianProductionYear,
            model.searchOrderType,
        ),
    )

    /**
     * Passes count before page to match the API's parameter order; a null count, page or
     * ageRangeValue drops out of the query.
     */
    override suspend fun advanceBlackListSearch(request: BlackListSearchRequest) = execute(
        api.advanceBlackListSearch(
            request.type,
            request.count,
            request.page,
            request.query,
            request.ageRangeValue,
        ),
    )

    override suspend fun getSuggestionForQuery(query: String) =
        execute(api.getSuggestionForQuery(query))
}

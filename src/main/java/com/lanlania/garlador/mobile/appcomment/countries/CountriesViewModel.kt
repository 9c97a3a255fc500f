/*
 * Loads the country list from AreaRepository and exposes it filtered by a search query. countries
 * holds the mapped results and query holds the trimmed search text. countriesState combines the
 * two and starts eagerly in viewModelScope, so it stays up to date without collectors. Nothing
 * shows until getCountries is called, and updateQuery and clearSearch only change the filter.
 */
package com.lanlania.garlador.mobile.appcomment.countries

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.area.AreaRepository
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.comment.CountryUiModel

class CountriesViewModel(
    private val areaRepository: AreaRepository,
) : BaseViewModel() {
    private val countries = MutableStateFlow<ImmutableList<CountryUiModel>>(persistentListOf())
    private val query = MutableStateFlow("")
    val queryFlow = query.asStateFlow()
    /**
     * The filter reruns whenever either flow emits, and its starting value is the empty list that
     * countries holds at construction.
     */
    val countriesState =
        combine(query, countries) { query, countries ->
            if (query.isNotEmpty()) {
                // Name and code match case-sensitively, the slug ignores case
                countries
                    .filter {
                        // With query "ca", a country named "Canada" fails the name check because
                        // it is case-sensitive, but it still matches if its slug is "canada".
                        it.name.contains(query, ignoreCase = false) ||
                                it.slug.contains(query, ignoreCase = true) ||
                                it.code.contains(query, false)
                    }
                    .toImmutableList()
            } else {
                // An empty query passes the loaded list through unchanged, with no copy.
                countries
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, countries.value)

    fun getCountries() {
        // Skips the request once countries are loaded. An empty or failed result leaves the list
        // empty, so a later call fetches again.
        if (countries.value.isEmpty()) {
            viewModelScope.launch {
                areaRepository.getCountries().apply {
                    when (this) {
                        is APIResult.Success -> {
                            // A Success with null data leaves the current list as it was.
                            data?.let { data ->
                                countries.update {
                                    data
                                        .map {
                                            // A null code or slug becomes an empty string, so the
                                            // filter's contains calls never receive null.
                                            CountryUiModel(
                                                name = it.name,
                                                id = it.id,
                                                code = it.code.orEmpty(),
                                                slug = it.slug.orEmpty()
                                            )
                                        }.toImmutableList()
                                }
                            }
                        }

                        is APIResult.Error -> {
                            // countries is not updated on error, so while it is still empty, the
                            // next getCountries call retries the request.
                            handleApiError(this)
                        }
                    }
                }
            }
        }
    }

    /** The country list shows all countries again. */
    fun clearSearch() {
        updateQuery("")
    }

    fun updateQuery(query: String) {
        // Trimming makes "  ab " filter like "ab", and a query of only spaces becomes empty, so
        // every country is shown.
        this.query.update { query.trim() }
    }
}

package com.lanlania.garlador.search_mo.di

import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import com.lanlania.garlador.search_mo.adult.filter.AdultFilterViewModel
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import com.lanlania.garlador.search_mo.filter.IntCounter
import com.lanlania.garlador.search_mo.kid.KidsSearchViewModel
import com.lanlania.garlador.search_mo.kid.filter.KidFilterViewModel
import com.lanlania.garlador.utils.pagination.PagingConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val searchModule = module {
    // Declared as a factory, so each injection gets a new Counter instance and view models
    // never share one.
    factory<Counter> { IntCounter() }

    // Koin fills each get() by type from the definitions it holds.
    viewModel { KidsSearchViewModel(get(), get()) }
    // Set-up runs inside the definition, so every instance handed out already follows the query
    // for suggestions and has requested its first page of trending titles.
    viewModel { AdultSearchViewModel(get(), get()).apply { setupSuggestion(); searchPagination.updateConfig(PagingConfig(1, 20, 3, 3), true) } }
    viewModel { FilterViewModel(get(), get(), get()) }
    viewModel { AdultFilterViewModel(get(), get(), get()) }
    viewModel { KidFilterViewModel(get(), get(), get()) }
}

fun getSearchModule() = searchModule

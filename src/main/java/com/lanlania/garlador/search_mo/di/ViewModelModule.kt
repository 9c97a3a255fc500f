package com.lanlania.garlador.search_mo.di

import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import com.lanlania.garlador.search_mo.adult.filter.AdultFilterViewModel
import com.lanlania.garlador.search_mo.filter.Counter
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import com.lanlania.garlador.search_mo.filter.IntCounter
import com.lanlania.garlador.search_mo.kid.KidsSearchViewModel
import com.lanlania.garlador.search_mo.kid.filter.KidFilterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val searchModule = module {
    // Declared as a factory, so each injection gets a new Counter instance and view models
    // never share one.
    factory<Counter> { IntCounter() }

    // Koin fills each get() by type from the definitions it holds.
    viewModel { KidsSearchViewModel(get(), get()) }
    viewModel { AdultSearchViewModel(get(), get()) }
    viewModel { FilterViewModel(get(), get(), get()) }
    viewModel { AdultFilterViewModel(get(), get(), get()) }
    viewModel { KidFilterViewModel(get(), get(), get()) }
}

fun getSearchModule() = searchModule

package com.lanlania.garlador.search_mo.di

import com.lanlania.garlador.search_mo.filter.FilterManager
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import com.lanlania.garlador.search_mo.kid.filter.FilterViewModelKids
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val searchModule = module {
    // Declared as a factory, so each injection gets a new FilterManager instance and view models
    // never share one.
    factory<FilterManager> { com.microsoft.clarity.vt.a() }

    // Koin fills each get() by type from the definitions it holds.
    viewModel { com.microsoft.clarity.xt.a(get(), get()) }
    viewModel { com.microsoft.clarity.st.a(get(), get()) }
    viewModel { FilterViewModel(get(), get(), get()) }
    viewModel { com.microsoft.clarity.tt.a(get(), get(), get()) }
    viewModel { FilterViewModelKids(get(), get(), get()) }
}

fun getSearchModule() = searchModule

/*
 * Koin module that builds CategoryViewModel, resolving its one dependency from the graph.
 */
package com.lanlania.garlador.mobile.category_mo

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val categoryModule = module {
    viewModel { CategoryViewModel(get()) }
}

/*
 * Registers a Koin module that builds CollectionViewModel from two injected dependencies.
 */
package com.lanlania.garlador.mobile.collection_mo

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val collectionModules = module {
    viewModel { CollectionViewModel(get(), get()) }
}

/*
 * Koin module that builds CollectionViewModel, resolving both constructor repositories from Koin.
 */
package com.lanlania.garlador.mobile.collection_mo

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val CollectionModule = module {
    viewModelOf(::CollectionViewModel)
}

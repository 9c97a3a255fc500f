/*
 * Koin module that registers both media grid view models; each get() resolves one constructor
 * argument from the Koin graph, five for the adult model and four for the kids one.
 */
package com.lanlania.garlador.media_grid_mo.di

import com.lanlania.garlador.media_grid_mo.adult.AdultMediaGridViewModel
import com.lanlania.garlador.media_grid_mo.kid.KidsMediaGridViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mediaGridModule = module {
	viewModel { AdultMediaGridViewModel(get(), get(), get(), get(), get()) }
	viewModel { KidsMediaGridViewModel(get(), get(), get(), get()) }
}

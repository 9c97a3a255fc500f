/*
 * Registers ToolbarMenuViewModel as a Koin viewModel definition, created whenever Koin resolves
 * it.
 */
package com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.di

import com.lanlania.garlador.toolbar_menu_bottom_sheet_mo.ToolbarMenuViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val toolbarMenuBottomSheetModules: Module = module {
    viewModel { ToolbarMenuViewModel() }
}

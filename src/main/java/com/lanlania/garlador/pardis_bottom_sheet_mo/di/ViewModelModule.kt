/*
 * Registers PardisGiftCodeViewModel with Koin, filling its single constructor argument from the
 * dependency graph through get().
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.di

import com.lanlania.garlador.pardis_bottom_sheet_mo.viewmodel.PardisGiftCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val pardisBottomSheetModules: Module = module() {
    viewModel {
        PardisGiftCodeViewModel(get())
    }
}

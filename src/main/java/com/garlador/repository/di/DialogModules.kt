package com.garlador.repository.di

import app.di.analytics.DialogPresenter
import com.lanlania.garlador.dialog_manager.DialogManagerViewModel
import com.lanlania.garlador.vpn_bottom_sheet_mo.BackgroundVpnDialogHandlerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The presenter every base activity asks for on resume to show the VPN restart dialog, and the
 * dialog manager an activity's own dialogs go through (its getDialogManager).
 */
val dialogModule = module {
    factory<DialogPresenter> { BackgroundVpnDialogHandlerImpl() }
    // As AppDIModules' appModule (not in the build yet) defines it: these dialogs go first.
    viewModel {
        DialogManagerViewModel().apply {
            setDialogNames(listOf("UpdateApplication", "ReleaseNote", "VpnWarning", "EndSubscription"))
        }
    }
}

package com.garlador.repository.di

import app.di.analytics.DialogPresenter
import com.lanlania.garlador.vpn_bottom_sheet_mo.BackgroundVpnDialogHandlerImpl
import org.koin.dsl.module

/**
 * The presenter every base activity asks for on resume to show the VPN restart dialog.
 */
val dialogModule = module {
    factory<DialogPresenter> { BackgroundVpnDialogHandlerImpl() }
}

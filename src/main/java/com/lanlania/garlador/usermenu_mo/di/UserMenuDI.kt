/*
 * Builds one Koin module that registers the user-menu view models and a StatusResolver factory.
 * getUserMenuModule exposes the module so the app's Koin setup can load it. Koin resolves each
 * constructor argument by type from the definitions the container holds when the instance is
 * created.
 */
package com.lanlania.garlador.usermenu_mo.di

import app.badge.StatusResolver
import com.lanlania.garlador.usermenu_mo.UserMenuViewModel
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuItemTextFactory
import org.koin.android.ext.koin.androidContext
import com.lanlania.garlador.usermenu_mo.notification.NotificationViewModel
import com.lanlania.garlador.usermenu_mo.useraccount.order.OrderViewModel
import com.lanlania.garlador.usermenu_mo.useraccount.changepassword.ChangePasswordViewModel
import com.lanlania.garlador.usermenu_mo.useraccount.editprofile.EditAccountViewModel
import com.lanlania.garlador.usermenu_mo.useraccount.order.detail.OrderDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val userMenuModule = module {
    // The four arguments are resolved with get(); writing this.get() inside the definition block
    // calls the same scope function.
    viewModel {
        UserMenuViewModel(
            this.get(), this.get(), get(), get()
        )
    }

    viewModel {
        NotificationViewModel(
            this.get(), this.get()
        )
    }

    // The account page's order list and an order's detail.
    viewModel { OrderViewModel(get()) }
    viewModel { OrderDetailViewModel(get()) }

    // The account page's change-password and edit pages.
    viewModel { ChangePasswordViewModel(get(), get()) }
    viewModel { EditAccountViewModel(get(), get(), get(), get()) }

    // The subscription texts and colours that UserMenuFragment shows.
    factory<StatusResolver> { UserMenuItemTextFactory(androidContext()) }
}

/**
 * Returns the same module instance on every call, because the module is built once when the
 * private top-level value is initialised.
 */
fun getUserMenuModule(): Module = userMenuModule

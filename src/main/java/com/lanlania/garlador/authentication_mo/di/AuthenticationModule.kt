/*
 * Declares the authentication feature's Koin module and exposes it through getModule(), with view
 * models resolving their constructor arguments by type from the loaded graph.
 */
package com.lanlania.garlador.authentication_mo.di

import com.lanlania.garlador.authentication_mo.Authentication
import com.lanlania.garlador.authentication_mo.AuthenticationImpl
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.login.byemail.LoginByEmailViewModel
import com.lanlania.garlador.authentication_mo.login.byphone.LoginByPhoneViewModel
import com.lanlania.garlador.authentication_mo.register.FamilyNameValidation
import com.lanlania.garlador.authentication_mo.register.NameValidation
import com.lanlania.garlador.authentication_mo.register.PasswordValidation
import com.lanlania.garlador.authentication_mo.register.RegisterFinalizeViewModel
import com.lanlania.garlador.authentication_mo.register.RepeatPasswordValidation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {

    // Bound to the Authentication interface, so requests for that type receive an
    // AuthenticationImpl; as a factory, each injection builds a new instance.
    factory<Authentication> { AuthenticationImpl() }
    // Each get() is resolved by parameter type when the view model is created, so every type must
    // have a definition in a loaded module.
    viewModel { AccountViewModel(get(), get(), get(), get(), get()) }
    factory { NameValidation() }
    factory { FamilyNameValidation() }
    factory { PasswordValidation() }
    factory { RepeatPasswordValidation() }
    viewModel { RegisterFinalizeViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { LoginByPhoneViewModel(get() ) }
    viewModel { LoginByEmailViewModel(get()) }

}

/**
 * Returns the single module value built at file load, so every caller gets the same definitions.
 */
fun getModule() : Module{
    return module
}

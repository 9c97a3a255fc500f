/*
 * Registers Koin factories for the account and login state holders, the menu drawer and
 * no-internet view models, and the multi-profile delegate, so every lookup builds a fresh
 * instance.
 */
package com.lanlania.garlador.common_app.di

import com.microsoft.clarity.state.CharactersBottomNavState
import com.microsoft.clarity.state.CharactersToCreateAccountState
import com.microsoft.clarity.state.CharactersToLoginPasswordState
import com.microsoft.clarity.state.CharactersToLoginState
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.appcommon.bottomSheets.profile.MultiProfileDelegate
import nointernet.NoInternetViewModel
import org.koin.dsl.module

private val commonModule = module {
    factory { CharactersToCreateAccountState() }
    factory { CharactersToLoginState() }
    factory { CharactersToLoginPasswordState() }
    factory { CharactersBottomNavState() }
    factory { MenuDrawerViewModel() }
    // BaseViewModel takes one per view model.
    factory { NoInternetViewModel() }
    // Koin resolves both constructor arguments by type, so each type must be registered in a
    // loaded module or resolution fails at runtime.
    factory { MultiProfileDelegate(get(), get()) }
}

/**
 * Returns the same module object on every call.
 */
fun getCommonModule() = commonModule

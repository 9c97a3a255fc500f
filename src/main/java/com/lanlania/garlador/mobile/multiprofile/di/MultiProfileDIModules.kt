/*
 * Declares a Koin module telling the container how to build the multi-profile view models and two
 * helpers they may depend on. Each get() resolves its parameter by expected type from the loaded
 * modules when the object is created, not when the module is declared.
 */
package com.lanlania.garlador.mobile.multiprofile.di

import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel
import auth.pin.PinCodeValidator
import com.lanlania.garlador.mobile.multiprofile.addprofile.screen.AddProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option.AuthenticationViewModel
import com.lanlania.garlador.mobile.multiprofile.chooseAvatar.AvatarViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListViewModel
import com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles.KidsProfileListViewModel
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.PinCodeViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.UserTasteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.SharedPreferenceHolder

val multiProfileModule = module {

    // factory builds a new instance on every request, so no two injection sites share one
    // PinCodeValidator.
    factory { PinCodeValidator() }
    // A new holder is built per request as well; its single get() must match a type defined in
    // some loaded module, or creation fails at runtime.
    factory { SharedPreferenceHolder(get()) }

    // viewModel keeps each instance in the requesting screen's ViewModel store, so it survives
    // configuration changes; each get() fills one constructor parameter by its type.
    viewModel { AuthenticationViewModel(get(), get(), get()) }
    viewModel { ProfileListViewModel(get(), get()) }
    viewModel { EditProfileViewModel(get()) }
    viewModel { PinCodeViewModel(get(), get(), get()) }
    viewModel { UserTasteViewModel(get(), get()) }
    viewModel { AddProfileViewModel(get()) }
    viewModel { AvatarViewModel(get()) }
    viewModel { KidsProfileListViewModel(get()) }
    viewModel { AdvancedSettingsViewModel(get(), get(), get()) }
    viewModel { PlaybackSettingsViewModel(get()) }

}

/*
 * A Koin module for the TV profile screens. Each view model is a viewModel definition, kept per
 * ViewModelStoreOwner, and the two navigators are factories, built anew on each injection.
 */
package com.lanlania.garlador.tv_multi_profile.di

import com.lanlania.garlador.common_tv.navigation.HelpVideoNavigator
import com.lanlania.garlador.common_tv.navigation.HelpVideoNavigatorImpl
import com.lanlania.garlador.tv_multi_profile.MultiProfileShareViewModel
import com.lanlania.garlador.tv_multi_profile.addprofile.AddProfileViewModel
import com.lanlania.garlador.tv_multi_profile.checkpassword.CheckPasswordViewModel
import com.lanlania.garlador.tv_multi_profile.chooseAvatar.AvatarViewModel
import com.lanlania.garlador.tv_multi_profile.editprofile.EditProfileViewModel
import com.lanlania.garlador.tv_multi_profile.profileActivationLock.ProfileLockViewModel
import com.lanlania.garlador.tv_multi_profile.profilelist.ProfileListViewModel
import com.lanlania.garlador.tv_multi_profile.profilepincode.ProfilePinCodeViewModel
import com.lanlania.garlador.tv_multi_profile.deactiveProfileLock.DeActiveProfileLockViewModel
import com.lanlania.garlador.common_tv.navigation.AccountActionNavigator
import com.lanlania.garlador.common_tv.navigation.AccountActionNavigatorImpl
import com.lanlania.garlador.tv_multi_profile.cold_start.UserTasteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The TV profile screens' view models. */
val tvMultiProfileModule = module {
    // Every get() below resolves a constructor argument by type from the Koin graph; a type with
    // no definition fails when the view model is first created.
    factory<HelpVideoNavigator> { HelpVideoNavigatorImpl() }
    // A separate instance for each owner, so screens share one only when they ask the same owner
    // for it.
    viewModel { MultiProfileShareViewModel() }
    viewModel { ProfileListViewModel(get(), get()) }
    viewModel { CheckPasswordViewModel(get()) }
    viewModel { AddProfileViewModel() }
    viewModel { EditProfileViewModel(get()) }
    viewModel { AvatarViewModel(get()) }
    viewModel { ProfileLockViewModel(get()) }
    viewModel { ProfilePinCodeViewModel(get()) }
    viewModel { UserTasteViewModel() }
    viewModel { DeActiveProfileLockViewModel(get(), get()) }
    factory<AccountActionNavigator> { AccountActionNavigatorImpl() }
}

/*
 * Declares the main screen's view model as a subclass of MenuMainViewModel. It passes its five
 * constructor dependencies unchanged to the parent constructor and adds no members of its own, so
 * all of its behavior comes from the parent class.
 */
package com.lanlania.garlador.mobile.mainActivity

import com.garlador.repository.config.ConfigStore
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.push_notification.PushNotificationRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.core.MenuMainViewModel

class MainViewModel(
    userRepository: UserLocalDataSource,
    preferences: GarladorPreferences,
    configRepository: ConfigStore,
    menuRepository: MenuLocalSource,
    pushRepository: PushNotificationRepository,
) : MenuMainViewModel(
    userRepository,
    preferences,
    configRepository,
    menuRepository,
    pushRepository
) {

}

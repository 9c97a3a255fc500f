/*
 * Keeps the current user, the anonymous user and the notification status in memory for the whole
 * process, and answers login checks from the saved token.
 */
package com.lanlania.garlador.userkeeper

import com.garlador.model.notification.NotificationStatus
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object UserDataKeeper : KoinComponent {
    var userData: UserDataModel? = null
    var anonymousUserData: UserAnonymousDataModel? = null
    /**
     * Resolved from Koin on each access and never cached.
     */
    private val sharedPreferenceManager: SharedPreferenceManager get() = get()
    var notificationStatus: NotificationStatus = NotificationStatus.None

    fun hasToken(): Boolean {
        // Login here means any non-empty saved token, so userData may still be null.
        return  sharedPreferenceManager.userToken.isNotEmpty()
    }
}

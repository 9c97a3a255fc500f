/*
 * Supplies the main screen with a notification count and a refresh event, both filled by
 * coroutines in viewModelScope that call userRepository. Push and notification flags are read or
 * written through configRepository, and notificationLogin also records its outcome in
 * UserDataKeeper.
 */
package com.lanlania.garlador.mobile.mainActivity

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.garlador.model.notification.NotificationStatus
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.userkeeper.UserDataKeeper
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val userRepository: b,
    private val sharedPref: com.microsoft.clarity.cm.b,
    private val configRepository: com.microsoft.clarity.di.b,
) : BaseViewModel() {
    private val notificationCount = c<Int>()
    private val refreshEvent = c<Unit>()

    fun clearUser() = viewModelScope.launch {
        userRepository.u2()
    }

    fun getNotificationCountLiveData() = notificationCount

    /**
     * Only a Success with non-null data updates the count; errors and null data keep the last
     * value.
     */
    fun getNotificationCount() {
        viewModelScope.launch {
            val res = userRepository.N2()
            if (res is APIResult.Success) {
                res.data?.let {
                    notificationCount.value = it
                }
            }
        }
    }

    fun getRefreshEvent() = refreshEvent

    fun setPushEnabled(isEnabled: Boolean) {
        configRepository.F1(isEnabled)
    }

    /**
     * Defaults to true; only when com.microsoft.clarity.ui.c.d() is true does the result follow
     * t2().
     */
    fun isNotificationsAllowed(): Boolean {
        var result = true
        if (com.microsoft.clarity.ui.c.d()) {
            result = if (configRepository.t2())
                true
            else false
        }
        return result
    }

    fun isConfigEnabled(): Boolean {
        return configRepository.S1()
    }

    /**
     * A Success fires refreshEvent and sets Enable. An Error with status code 20023 sets Disable,
     * and any other Error, including one with a null code, sets Retry; other result types change
     * nothing.
     */
    fun notificationLogin() {
        viewModelScope.launch {
            val res = userRepository.I()
            if (res is APIResult.Success<*>) {
                refreshEvent.d()
                UserDataKeeper.setNotificationStatus(NotificationStatus.Enable)
            } else if (res is APIResult.Error<*>) {

                val statusCode = res.statusCode
                if (statusCode != null && statusCode == 20023) {

                    UserDataKeeper.setNotificationStatus(NotificationStatus.Disable)
                } else {
                    UserDataKeeper.setNotificationStatus(NotificationStatus.Retry)
                }
            }
        }
    }

    /**
     * Read from L2() on every access rather than stored.
     */
    val isUserLoggedIn: Boolean
        get() = userRepository.L2()
}

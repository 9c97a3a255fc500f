package com.lanlania.garlador.common_app.appcommon.viewmodels

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.notification.NotificationStatus
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationBadgeViewModel  (
   private val userRepository: UserLocalDataSource
) : BaseViewModel() {
    var notificationJob: Job? = null
    val unreadCountState = MutableStateFlow(0)
    val unreadCount = unreadCountState.asStateFlow()

    /**
     * Runs once unless force is true. isActive is set even when no user is logged in, so a later
     * login needs force to start loading.
     */
    fun loadNotifications(force: Boolean) {
        if (!isActive || force) {
            if (userRepository.isLoggedIn()) {
                when (userRepository.getNotificationStatus()) {
                    // This job is not stored in notificationJob, so a later Enable call does not
                    // cancel it.
                    NotificationStatus.None -> {
                        viewModelScope.launch {
                            notificationLogin()
                        }
                    }
                    NotificationStatus.Enable -> {
                        // Cancel the previous refresh so that only one periodic loop runs at a
                        // time.
                        notificationJob?.cancel()
                        notificationJob = viewModelScope.launch {
                            refreshNotificationCountPeriodically()
                        }
                    }
                    else -> {

                    }
                }
            }
            isActive = true
        }
    }

    /**
     * The server has not been told yet: report the login for notifications (as the main activity's
     * view model does), and on success record Enable and start the count refresh.
     */
    private suspend fun notificationLogin() {
        if (userRepository.notificationLogin() is APIResult.Success<*>) {
            userRepository.setNotificationStatus(NotificationStatus.Enable)
            refreshNotificationCountPeriodically()
        }
    }

    /**
     * Reads the unread count now and then once a minute while the view model lives; a failed
     * read keeps the last count.
     */
    private suspend fun refreshNotificationCountPeriodically() {
        while (true) {
            val result = userRepository.fetchUnreadNotificationsCount()
            ((result as? APIResult.Success<*>)?.data as? Int)?.let { unreadCountState.value = it }
            delay(60_000L)
        }
    }
}

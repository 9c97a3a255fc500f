/*
 * Loads the notification list and marks all notifications read through UserLocalDataSource, each
 * call in its own viewModelScope coroutine. A Success result updates notifications or emits on
 * readEvents. A failure puts the exception message into error. Results that are neither Success
 * nor Error are dropped.
 */
package com.lanlania.garlador.usermenu_mo.notification

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.model.NotificationDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationViewModel(
    private val userRepository: UserLocalDataSource,
    val configRepository: ConfigStore,
) : BaseViewModel() {
    /**
     * The first element is always 0L here, so a repeated identical message equals the current
     * value and StateFlow does not emit it again.
     */
    private val errorState = MutableStateFlow<Pair<Long, String?>?>(null)
    val error = errorState.asStateFlow()
    private val notificationsState = MutableStateFlow<List<NotificationDataModel>>(emptyList())
    val notifications = notificationsState.asStateFlow()
    /**
     * There is no replay or buffer, so emit waits for current collectors, and with none the value
     * is lost.
     */
    val readEvents = MutableSharedFlow<Boolean?>()


    fun getAllReadNotification() {
        viewModelScope.launch {
            val result = userRepository.markAllNotificationsRead()
            if (result is APIResult.Success) {
                // Forwards result.data as it is; readEvents also accepts null.
                readEvents.emit(result.data)
            } else if (result is APIResult.Error) {
                errorState.value = Pair(0L, result.e.message)
            }
        }
    }

    fun getNotification() {
        viewModelScope.launch {
            // Called with the fixed arguments 1 and 30.
            val result = userRepository.getNotification(1, 30)
            if (result is APIResult.Success) {
                // Replaces the whole list, and null data becomes an empty list.
                notificationsState.value = result.data.orEmpty()
            } else if (result is APIResult.Error) {
                errorState.value = Pair(0L, result.e.message)
            }
        }
    }
}

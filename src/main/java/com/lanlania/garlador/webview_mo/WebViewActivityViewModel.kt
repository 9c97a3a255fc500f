/*
 * Keeps the web view screen's state, shared by WebViewActivity and its composable: page title,
 * entrance and return-home flags, the back-navigation flag, and a one-shot restart event. It also
 * exposes the repositories the activity reads when back is pressed.
 */
package com.lanlania.garlador.webview_mo

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WebViewActivityViewModel(
    val configRepository: ConfigStore,
    val userRepository: UserLocalDataSource,
    val sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {
    /**
     * Once true, the activity's back press relaunches the starting screen.
     */
    var shouldReturnHome: Boolean = false
    var isEntranceFlow: Boolean = false
    private val titleMutableState = MutableStateFlow("")
    val title = titleMutableState.asStateFlow()

    /**
     * Without replay, an emission made while the activity is not collecting is lost.
     */
    private val eventsMutable = MutableSharedFlow<Unit>()
    val events = eventsMutable.asSharedFlow()

    fun updatePageTitle(pageTitle: String) {
        viewModelScope.launch {
            titleMutableState.emit(pageTitle)
        }
    }

    /** Starts the app over from its starting screen (the activity collects [events]). */
    fun restartApplication() {
        viewModelScope.launch { eventsMutable.emit(Unit) }
    }

    /** Reads the user's account state again from the backend, as a page asks after changing it. */
    fun revalidateUserInfo() {
        viewModelScope.launch {
            val result = userRepository.fetchUserAuthState()
            // A failed call or empty data leaves the stored user unchanged.
            if (result is APIResult.Success) result.data?.let { userRepository.saveUser(it) }
        }
    }

    /**
     * Public and writable so the activity and the composable can set it directly. When true, the
     * entrance prompt replaces the web view.
     */
    val backNavigationState = MutableStateFlow(false)
    val backNavigationFlow = backNavigationState.asStateFlow()
}

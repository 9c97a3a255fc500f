package com.lanlania.garlador.mobile.category_mo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.menu.model.MenuDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoryViewModel(
    private val menuRepository: MenuLocalSource,
    val userRepository: UserLocalDataSource,
    sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {
    /**
     * Starts as loading with no list yet; the second value holds the list once known.
     */
    private val _isLoadingFlow: MutableStateFlow<Pair<Boolean, List<Any>?>> = MutableStateFlow(true to null)
    val loadingFlow: StateFlow<Pair<Boolean, List<Any>?>> = _isLoadingFlow.asStateFlow()

    private val _isRefreshFlow = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = _isRefreshFlow.asStateFlow()

    /**
     * Null means no list yet; the screen treats null and empty alike.
     */
    private val _isFirstConfirm = MutableStateFlow<List<Any>?>(null)
    val selectedCategoryFlow: StateFlow<List<Any>?> = _isFirstConfirm.asStateFlow()

    val isMenuOpen: MutableState<Boolean> = mutableStateOf(false)

    /** Set once the category items have been requested, so later calls load only when forced. */
    var itemsLoaded = false

    /**
     * Loads the category items: the loading flag goes up with no list, then the list is published
     * and the flag comes down with it.
     */
    fun getCategoryItems() {
        viewModelScope.launch {
            _isLoadingFlow.value = true to null
            val items: List<Any>? = menuRepository.getFilters()
            _isFirstConfirm.value = items
            _isLoadingFlow.value = false to items
        }
    }

    /**
     * Pull to refresh: the refreshing flag is up while the category items are read again.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            _isRefreshFlow.value = true
            val items: List<Any>? = menuRepository.getFilters()
            _isFirstConfirm.value = items
            _isLoadingFlow.value = false to items
            _isRefreshFlow.value = false
        }
    }

    /** The VPN warning for this load has been shown; the loading flag is cleared so it is not shown again. */
    fun startVpnDialogIsDone() {
        _isLoadingFlow.value = false to _isLoadingFlow.value.second
    }

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val eventFlow: SharedFlow<Any> = _eventFlow.asSharedFlow()

    /**
     * A tapped category goes out as a MediaDetailScreen event for the screen to route. Items that
     * are not menus are ignored.
     */
    fun onCategoryItemClick(item: Any) {
        val menu = item as? MenuDataModel ?: return
        viewModelScope.launch { _eventFlow.emit(CategoryEvent.MediaDetailScreen(menu)) }
    }
}

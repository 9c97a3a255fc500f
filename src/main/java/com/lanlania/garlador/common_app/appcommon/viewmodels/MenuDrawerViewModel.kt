/*
 * Holds the navigation drawer's UI state for observers: a stream of open and close events, the
 * drawer type (starting as Modal) and a panel state starting as Open. Open and close requests are
 * emitted from the view-model scope. setDrawerType changes the type only while drawerEnabled is
 * true.
 */
package com.lanlania.garlador.common_app.appcommon.viewmodels

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.common_app.model.PanelState
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MenuDrawerViewModel : BaseViewModel() {

    /**
     * No replay or buffer, so an open or close event emitted while nobody collects is lost rather
     * than delivered later.
     */
    val drawerOpenEvents: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val drawerTypeState = MutableStateFlow(NavigationDrawerType.Modal)
    val drawerTypeFlow = drawerTypeState.asStateFlow()

    fun setDrawerType(type: NavigationDrawerType) {
        if (drawerEnabled)
            drawerTypeState.value = type
    }

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var currentDrawerType: NavigationDrawerType

    val screenState = MutableStateFlow<PanelState>(PanelState.Open)

    val screenStateFlow = screenState.asStateFlow()

    var drawerEnabled: Boolean = true

    val drawerOpenEventsFlow = drawerOpenEvents.asSharedFlow()


    fun closeNavigationDrawer() {
        viewModelScope.launch {
            drawerOpenEvents.emit(false)
        }
    }

    fun openNavigationDrawer() {
        viewModelScope.launch {
            drawerOpenEvents.emit(true)
        }
    }

}

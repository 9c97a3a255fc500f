/*
 * Backs the kids' taste-selection screen. Each public action launches a coroutine in
 * viewModelScope, calls the user repository and sends the APIResult into one of the exposed
 * holders: success data goes to kidsUserTasteList, insertResult or cancelResult. A failure while
 * listing or cancelling goes to the errorMessage inherited from BaseViewModel, but a failed insert
 * fires insertError instead. The minimum and maximum selection counts are read from the config
 * repository as they are asked for.
 */
package com.lanlania.garlador.mobile.multiprofile.kidcoldstart

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.microsoft.clarity.xi.u
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class KidsColdStartViewModel(
        private val userRepository: b,
        private val configRepository: com.microsoft.clarity.di.b
) : BaseViewModel() {

    val kidsUserTasteList = c<List<u>>()
    val insertResult = c<Boolean>()
    val cancelResult = c<Boolean>()
    /**
     * Typed as Void, so this carries no payload and only signals that an insert failed.
     */
    val insertError = c<Void>()
    /**
     * Nothing is stored here, so every call reads the config repository again.
     */
    fun getMinKidsTasteCount(): Int {
        return configRepository.d2()
    }

    fun getMaxKidsTasteCount(): Int {
        return configRepository.A1()
    }

    fun cancelChoosingKidsUserTaste() {
        // viewModelScope is cancelled when the ViewModel is cleared, so a reply that arrives after
        // that is never delivered.
        viewModelScope.launch {
            userRepository.X().let {
                when (it) {
                    is APIResult.Success -> {
                        cancelResult.setValue(it.data)
                    }
                    is APIResult.Error -> {
                        errorMessage.setValue(it.e.toString())
                    }
                }
            }
        }
    }

    /**
     * Only the page varies; the second argument is fixed at 20 for every page asked for.
     */
    fun getKidsUserTasteList(page: Int) {
        viewModelScope.launch {
            userRepository.m0(page, 20).let {
                when (it) {
                    is APIResult.Success -> {
                        kidsUserTasteList.setValue(it.data)
                    }
                    is APIResult.Error -> {
                        errorMessage.setValue(it.e.toString())
                    }
                }
            }
        }
    }

    fun insertKidsUserTasteItems(selectedItems: List<Long>) {
        viewModelScope.launch {
            userRepository.e0(selectedItems).let {
                when (it) {
                    is APIResult.Success -> {
                        insertResult.setValue(it.data)
                    }
                    is APIResult.Error -> {
                        // Insert failures bypass errorMessage, so the screen can react to them
                        // apart from other errors.
                        insertError.d()
                    }
                }
            }
        }
    }
}

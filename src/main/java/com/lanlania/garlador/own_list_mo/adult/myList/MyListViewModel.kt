/*
 * Loads one page of media through userRepository.b0 and publishes either the Success data in
 * mediaList or the error text in errorMessage.
 */
package com.lanlania.garlador.own_list_mo.adult.myList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class MyListViewModel(
    val userRepository: b
) : BaseViewModel() {


    val mediaList = c<List<MediaBaseModel>>()
    val errorMessage = c<String>()

    /**
     * Each call launches its own coroutine in viewModelScope, so it is cancelled when the view
     * model is cleared; Success data is stored as is.
     */
    fun loadFavoriteMedia(offset: Int, limit: Int) {
        viewModelScope.launch {
            when (val result = userRepository.b0(offset, limit)) {
                is APIResult.Success -> {
                    mediaList.value = result.data
                }

                is APIResult.Error -> {
                    errorMessage.value = result.e.message
                }
            }
        }
    }

    fun isLoggedIn() = userRepository.L2()
}

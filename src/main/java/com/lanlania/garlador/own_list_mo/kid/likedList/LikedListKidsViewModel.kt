/*
 * Loads a page of media through userRepository.f2, where the two list view models here call b0,
 * and publishes the data or the error message.
 */
package com.lanlania.garlador.own_list_mo.kid.likedList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class LikedListKidsViewModel(
    val userRepository: b
) : BaseViewModel() {

    val mediaList = c<List<MediaBaseModel>>()
    val errorMessage = c<String>()

    /**
     * Runs in viewModelScope; a Success with null data leaves mediaList untouched, so observers
     * keep the previous value.
     */
    fun loadFavoriteMedia(offset: Int, limit: Int) {
        viewModelScope.launch {
            when (val result = userRepository.f2(offset, limit)) {
                is APIResult.Success -> {
                    result.data?.let {
                        mediaList.value = it
                    }
                }

                is APIResult.Error -> {
                    errorMessage.value = result.e.message
                }
            }
        }
    }

    fun isLoggedIn() = userRepository.L2()
}

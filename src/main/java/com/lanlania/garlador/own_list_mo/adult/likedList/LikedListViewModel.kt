/*
 * Loads one page of favorite media from userRepository and publishes either the list into
 * favoriteMedia or the error message into errorMessage.
 */
package com.lanlania.garlador.own_list_mo.adult.likedList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class LikedListViewModel(
    val userRepository: b,
) : BaseViewModel() {
    val favoriteMedia: c<List<MediaBaseModel>> = c()
    val errorMessage: c<String?> = c()

    fun loadFavoriteMedia(offset: Int, limit: Int) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared;
        // any result other than Success or Error leaves both values unchanged.
        viewModelScope.launch {
            when (val res = userRepository.f2(offset, limit)) {
                is APIResult.Success -> {
                    favoriteMedia.value = res.data
                }
                is APIResult.Error -> {
                    errorMessage.value = res.e.message
                }
                else -> {

                }
            }
        }
    }

    /**
     * Calls L2 directly on the caller's thread rather than inside a coroutine.
     */
    fun hasFavorites(): Boolean = userRepository.L2()
}

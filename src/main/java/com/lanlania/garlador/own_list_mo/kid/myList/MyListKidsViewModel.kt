/*
 * Follows the same flow as the adult list: it calls userRepository.b0 with offset and limit, then
 * maps Success to mediaList and Error to errorMessage.
 */
package com.lanlania.garlador.own_list_mo.kid.myList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class MyListKidsViewModel(
    val userRepository: b
) : BaseViewModel() {


    val mediaList = c<List<MediaBaseModel>>()
    val errorMessage = c<String>()

    fun loadFavoriteMedia(offset: Int, limit: Int) {
        viewModelScope.launch {
            when (val result = userRepository.b0(offset, limit)) {
                is APIResult.Success -> {
                    // Null data is skipped rather than written, so mediaList keeps its last value;
                    // the adult list writes the data without this check.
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

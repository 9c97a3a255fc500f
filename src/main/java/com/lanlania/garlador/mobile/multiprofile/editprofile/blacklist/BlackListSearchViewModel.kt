/*
 * Sends a search request through the repository on viewModelScope, then exposes either the media
 * items of the first result group in searchResults or a signal on errorEvent.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.blacklist

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.ri.b
import com.microsoft.clarity.si.a
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class BlackListSearchViewModel(private val searchRepository: b) : BaseViewModel() {

    val searchResults = c<List<a>>()
    val errorEvent = c<Void>()


    /**
     * Each call launches its own coroutine, so overlapping searches each write searchResults when
     * they finish, and the last one to finish wins.
     */
    fun search(searchRequestModel: com.microsoft.clarity.si.b) = viewModelScope.launch {
        when (val result = searchRepository.z2(searchRequestModel)) {
            is APIResult.Success -> {
                val response: com.microsoft.clarity.si.c? = result.data
                // If any link in the chain is missing, or resultItems is empty, searchResults is
                // set to null rather than left unchanged.
                searchResults.value = response?.resultItems?.firstOrNull()?.groups?.media?.items
            }
            is APIResult.Error -> {
                // An error leaves searchResults holding its previous value.
                errorEvent.d()
            }
        }

    }


}

/*
 * Loads related media for one media id through one of three repository calls and publishes the
 * list in relatedMedias for the fragment to observe. Each load runs in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsRelated

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ji.b
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.ok.p0
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class DetailRelatedKidsViewModel(
    val mediaRepository: b,
    private val userRepository: com.microsoft.clarity.wi.b
) :
    BaseViewModel(){
    val mediaDetail = MutableLiveData<p0>()


    val relatedMedias = c<List<MediaBaseModel>>()

    fun loadRecommendedMedia(mediaId: Long, categoryId: Long) = viewModelScope.launch {
        // When ui.c.d() is true the category-aware call is used instead and this coroutine ends;
        // categoryId is used only on that path.
        if (com.microsoft.clarity.ui.c.d()) {
            loadRelatedMedias(mediaId, categoryId)
            return@launch
        }
        // userRepository.L2() picks D1 when true and B2 when false, with the same arguments.
        when (val getRecommendedMedia = if (!userRepository.L2()) mediaRepository.B2(
                    mediaId,
                    true,
                    1,
                    12
                ) else mediaRepository.D1(mediaId, true, 1, 12)) {

            is APIResult.Success -> {
                // Only a success with non-null data and items publishes the items. Every other
                // outcome publishes an empty list, so the observer always receives a value.
                getRecommendedMedia.data?.let { getPagedListData ->
                    getPagedListData.items?.let { listData ->
                        if (listData.isNotEmpty()) {
                            relatedMedias.value = listData
                        } else {
                            relatedMedias.value = emptyList()
                        }
                    } ?: kotlin.run {
                        relatedMedias.value = emptyList()
                    }
                } ?: kotlin.run {
                    relatedMedias.value = emptyList()
                }
            }

            else -> {
                relatedMedias.value = emptyList()
            }
        }
    }

    /**
     * Unlike loadRecommendedMedia, a success with null data publishes nothing, and an error goes
     * to handleError without updating relatedMedias.
     */
    private fun loadRelatedMedias(mediaId: Long, categoryId: Long) {
        // This starts a second coroutine, so the caller's coroutine returns before this request
        // finishes.
        viewModelScope.launch {
            when (val getReletedMedia =
                mediaRepository.b(mediaId, 0, categoryId, 1, 12)) {

                is APIResult.Success -> {
                    getReletedMedia.data?.let {
                        relatedMedias.value = it
                    }
                }

                is APIResult.Error -> {
                    handleError(getReletedMedia)
                }
            }
        }
    }

}

package com.lanlania.garlador.tv_multi_profile.cold_start

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.`is`.a
import com.microsoft.clarity.xi.b
import com.microsoft.clarity.yi.u
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressInfo
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.progress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserTasteViewModel : BaseViewModel() {

    private val _userTasteListState = com.microsoft.clarity.nk.b<List<u>>()
    val userTasteListState = _userTasteListState

    private val _progressState = a()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userTasteRepository: b
        private set

    lateinit var progressInfoFlow: com.microsoft.clarity.hw.a<ProgressInfo>
        private set

    private lateinit var profileSettings: com.microsoft.clarity.gi.b

    /**
     * Reaching exactly the required count counts as complete.
     */
    fun isSelectionComplete(selectionCount: Int): Boolean {
        return selectionCount >= getRequiredSelectionCount()
    }

    fun cancelChoosingUserTaste(scope: CoroutineScope) {
        // Runs in the caller's scope, not viewModelScope, so cancelling that scope cancels this
        // call.
        scope.launch {
            userTasteRepository.a1()
        }
    }

    fun getRequiredSelectionCount() = profileSettings.s1()

    fun getMaxSelectionCount() = profileSettings.L1()

    fun getUserTasteList(page: Int, maxCount: Int) {
        viewModelScope.launch {
            val result = userTasteRepository.r(page, maxCount)
            // A Success with null data returns early and leaves the list state unchanged.
            when (result) {
                is APIResult.Success -> userTasteListState.setValue(result.data ?: return@launch)
                is APIResult.Error -> errorMessage.setValue(result.e.toString())
            }
        }
    }

    fun insertUserTasteItems(selectedItems: List<Long>) {
        viewModelScope.launch {
            progress(_progressState) {
                val result = userTasteRepository.S0(selectedItems)
                // Any result other than Success, including subtypes not listed, reports failure.
                when (result) {
                    is APIResult.Success -> success()
                    is APIResult.Error -> failure()
                    else -> failure()
                }
            }
        }
    }
}

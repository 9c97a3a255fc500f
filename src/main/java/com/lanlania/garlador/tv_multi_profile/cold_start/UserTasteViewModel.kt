/*
 * Loads a page of taste items from the local user data source into observable state, submits the
 * chosen item ids under a progress tracker, and lets the user postpone the choice. The repository
 * and config store are fetched from Koin at construction, and submission progress is exposed
 * through progressInfoFlow.
 */
package com.lanlania.garlador.tv_multi_profile.cold_start

import androidx.lifecycle.viewModelScope
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressState
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UserTasteDataModel
import org.koin.java.KoinJavaComponent
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.ProgressInfo
import com.lanlania.garlador.tv_multi_profile.utils.progress_info.progress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserTasteViewModel : BaseViewModel() {

    private val _userTasteListState = livedata.LiveValue<List<UserTasteDataModel>>()
    val userTasteListState = _userTasteListState

    private val _progressState = ProgressState()

    lateinit var userTasteRepository: UserLocalDataSource
        private set

    lateinit var progressInfoFlow: kotlinx.coroutines.flow.Flow<ProgressInfo>
        private set

    private lateinit var profileSettings: com.garlador.repository.config.ConfigStore

    /**
     * Both lookups happen at construction, so Koin must already have these types registered before
     * the ViewModel is created.
     */
    init {
        userTasteRepository = KoinJavaComponent.get(UserLocalDataSource::class.java)
        progressInfoFlow = _progressState.eventFlow
        profileSettings = KoinJavaComponent.get(com.garlador.repository.config.ConfigStore::class.java)
    }

    /**
     * With a required count of 3, a count of 3 or more gives true and 2 gives false.
     */
    fun isSelectionComplete(selectionCount: Int): Boolean {
        return selectionCount >= getRequiredSelectionCount()
    }

    /**
     * Runs in the caller's scope rather than viewModelScope, so the postponement lives only as
     * long as that scope.
     */
    fun cancelChoosingUserTaste(scope: CoroutineScope) {
        scope.launch {
            userTasteRepository.postponeUserTasteSelection()
        }
    }

    fun getRequiredSelectionCount() = profileSettings.getSessionCount()

    fun getMaxSelectionCount() = profileSettings.getVersionCode()

    /**
     * A success with null data returns early and leaves the list state unchanged; an error posts
     * the exception text to errorMessage instead.
     */
    fun getUserTasteList(page: Int, maxCount: Int) {
        viewModelScope.launch {
            val result = userTasteRepository.getUserTastes(page, maxCount)
            when (result) {
                is APIResult.Success -> userTasteListState.setValue(result.data ?: return@launch)
                is APIResult.Error -> errorMessage.setValue(result.e.toString())
            }
        }
    }

    fun insertUserTasteItems(selectedItems: List<Long>) {
        viewModelScope.launch {
            _progressState.progress {
                // Every result that is not a success reports failure to the progress tracker.
                val result = userTasteRepository.submitUserTaste(ArrayList<Long?>(selectedItems))
                when (result) {
                    is APIResult.Success -> success()
                    is APIResult.Error -> failure()
                    else -> failure()
                }
            }
        }
    }
}

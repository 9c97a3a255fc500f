/*
 * Backs the add-profile screen by holding the form and the age-range UI state, loading age ranges
 * from the user repository, and, on save, checking the trimmed name before sending a create
 * request. Outcomes leave through one-shot flows: success with the returned data, a conflict
 * signal for a 406 reply, and a string-resource error for an invalid name, while other API errors
 * go to handleApiError. Avatar clicks and picker results also pass through here, so the form keeps
 * the chosen avatar id and uri.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import evrilin.getDefaultAgeRangeUiState
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.AddProfileRequest
import com.lanlania.garlador.core.base.BaseViewModel
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.state.AgeRangeUiState
import zb.StringResources
import mapper.toAgeRanges
import kotlinx.collections.immutable.toImmutableList
import validation.NameValidator

class AddProfileViewModel(private val userRepository: UserLocalDataSource) : BaseViewModel() {
    private val nameValidator = NameValidator()

    /**
     * Holds the running age-range load so loadAgeRanges can tell whether one is still in flight;
     * it stays unset until the first load.
     */
    private lateinit var ageRangesJob: Job

    /**
     * These shared flows keep no replay, so emit waits for current collectors, and an event sent
     * while nobody collects is lost.
     */
    private val addProfileSuccessEvents = MutableSharedFlow<Any?>()
    val addProfileSuccess = addProfileSuccessEvents.asSharedFlow()

    private val conflictEvents = MutableSharedFlow<Unit>()
    val conflict = conflictEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<StringResources>()
    val errors = errorEvents.asSharedFlow()

    val profileForm = AddProfileModel(IntRange(2, 20))

    private val uiState = MutableStateFlow(AgeRangeUiState())
    val uiStateFlow = uiState.asStateFlow()

    private suspend fun addProfile(data: AddProfileRequest) {
        val result = userRepository.createNewUser(data)

        when (result) {
            is APIResult.Success -> {
                addProfileSuccessEvents.emit(result.data)
            }

            is APIResult.Error -> {
                // A 406 status is reported on the conflict flow instead of through the generic
                // error handling.
                when (result.statusCode) {
                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                        conflictEvents.emit(Unit)
                    }

                    else -> {
                        handleApiError(result)
                    }
                }
            }
        }
    }

    fun loadAgeRanges() {
        // Skips when ages are already loaded or a load is active; the isInitialized check keeps
        // the first call from reading the unset job.
        if (uiState.value.ages.isNotEmpty() || (::ageRangesJob.isInitialized && ageRangesJob.isActive)) return

        ageRangesJob = viewModelScope.launch {
            uiState.update { getDefaultAgeRangeUiState() }

            val response = userRepository.fetchAgeRanges()

            when(response){
                is APIResult.Error -> handleApiError(response)
                else -> {}
            }

            // Only a success with non-null data replaces the state, selecting the first age; on
            // error the state set just before the fetch remains.
            if (response is APIResult.Success) {
                response.data?.let {
                    val age = it.toAgeRanges()

                    uiState.update {
                        AgeRangeUiState(
                            ages = age.toImmutableList(),
                            selectedIndex = 0
                        )
                    }
                }
            }
        }
    }

    fun onNameChange(name: String) {
        profileForm.name.value = name
        // The length counts the raw text, while onSave trims the name before validating it.
        profileForm.nameLength.intValue = name.length
    }

    /**
     * Whether the window is compact; the fragment opens the avatar picker when this emits.
     */
    private val chooseAvatarEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val chooseAvatar = chooseAvatarEvents.asSharedFlow()

    fun onAvatarClick(isCompact: Boolean) {
        // tryEmit returns without suspending, so the click handler never waits; its result is
        // ignored.
        chooseAvatarEvents.tryEmit(isCompact)
    }

    /** The avatar the picker returned under "avatarRq". */
    fun onAvatarResult(bundle: android.os.Bundle) {
        profileForm.avatarId.value = bundle.getLong("avatarResultId")
        profileForm.avatarUri.value = bundle.getString("avatarResultPic")
    }

    fun onSelectedAgeChanged(index: Int) {
        uiState.update { it.copy(selectedIndex = index) }
    }

    fun onSave(signKey: String) {
        viewModelScope.launch {
            val name = profileForm.getName().trim()
            val nameLengthRange = IntRange(nameValidator.minLength, nameValidator.maxLength)
            // Trimming first means a name made only of spaces has length 0 and falls outside the
            // validator's inclusive range.
            val isNameValid = name.length in nameLengthRange
            if (isNameValid) {
                // With no age selected, the request carries age id 0.
                val ageId = uiState.value.selectedAge()?.id ?: 0
                val profile = AddProfileRequest(
                    name,
                    profileForm.avatarId.value,
                    signKey,
                    ageId
                )
                addProfile(profile)
            } else {
                errorEvents.emit(StringResources.Resource(2132083935, *arrayOf<Any>()))
            }
        }
    }
}

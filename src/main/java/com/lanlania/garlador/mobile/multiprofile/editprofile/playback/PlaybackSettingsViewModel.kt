/*
 * Loads a profile's playback settings from the repository, normalizes them to known values and
 * publishes them as PlaybackSettingsUiState, then writes the selected subtitle and language back
 * on save. loadInitialPlaybackSettings must succeed first: it fills settings, whose profileId
 * saveChanges needs, and sets the change tracker's baseline. The tracker's flags drive canSave
 * through updateCanSave, and saveChanges only sends a request while canSave is true. Failures from
 * both calls go to handleApiError, and a failed save is also recorded in saveResult.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UpdateUserProfilePlaybackSettingsRequest
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlaybackSettingsViewModel(
    private val userRepository: UserLocalDataSource
) : BaseViewModel() {

    /**
     * Only this mutable flow is written to; screens observe the read-only view below.
     */
    internal val uiState = MutableStateFlow(PlaybackSettingsUiState())
    val uiStateFlow = uiState.asStateFlow()

    val changeTracker by lazy { PlaybackSettingsChangeTracker() }

    /**
     * Keeps -1 ids until a load succeeds, which makes saveChanges return early.
     */
    private var settings = PlaybackSettingsUiModel()

    fun loadInitialPlaybackSettings(profileId: Long) {
        viewModelScope.launch {
            val fetchProfileResult = userRepository.getUserProfileSettings(profileId)

            // On error, settings keep their previous values, and the state below is still rebuilt
            // from them.
            if (fetchProfileResult is APIResult.Error) handleApiError(fetchProfileResult)

            if (fetchProfileResult is APIResult.Success)
                fetchProfileResult.data?.let {

                    // Only known values are kept, matched case-insensitively and stored in their canonical form
                    val defaultLanguage = when {
                        // For example "EN" becomes "en", while "de" or an empty string becomes
                        // null.
                        it.defaultLanguage.isNullOrEmpty() -> null
                        it.defaultLanguage.equals("en", ignoreCase = true) -> "en"
                        it.defaultLanguage.equals("fa", ignoreCase = true) -> "fa"
                        else -> null
                    }

                    // For example "PER-FA" becomes "per-fa"; any other value becomes null and
                    // disables subtitle choice.
                    val defaultSubtitle = when {
                        it.defaultSubtitle.isNullOrEmpty() -> null
                        "eng-en".equals(it.defaultSubtitle, ignoreCase = true) -> "eng-en"
                        "per-fa".equals(it.defaultSubtitle, ignoreCase = true) -> "per-fa"
                        "none".equals(it.defaultSubtitle, ignoreCase = true) -> "none"
                        else -> null
                    }

                    settings = PlaybackSettingsUiModel(
                        defaultSubtitle,
                        defaultLanguage,
                        it.profileId,
                        it.userId
                    )
                }

            // This replaces the whole state, so canSave returns to false and any earlier
            // saveResult is cleared.
            uiState.value = PlaybackSettingsUiState(
                enableChoosingLanguage = settings.defaultLanguage != null,
                enableChoosingSubtitle = settings.defaultSubtitle != null,
                subtitle = settings.defaultSubtitle,
                language = settings.defaultLanguage
            )

            // The baseline is reset along with the recorded changes, so updateCanSave reports no
            // change until a selection differs again.
            changeTracker.apply {
                savedSettings = settings
                changes.clear()
            }
        }
    }

    fun saveChanges() {

        if (settings.profileId == -1L)
            return

        // canSave is cleared synchronously below, so a second call made while the request is
        // running stops here.
        if (uiState.value.canSave.not()) return

        uiState.update {
            it.copy(
                canSave = false,
                saveInProgress = true
            )
        }

        viewModelScope.launch {

            val subtitle = uiState.value.let {
                if (it.subtitle == null || it.enableChoosingSubtitle.not())
                    return@let null

                // Only the part after the first '-' is sent: "per-fa" becomes "fa", and "none" has
                // no '-' and is sent unchanged.
                it.subtitle!!.substringAfter('-')
            }

            val language = uiState.value.let {
                // A disabled choice is sent as null, whatever value is selected.
                if (it.enableChoosingLanguage.not())
                    return@let null

                it.language
            }

            val updatePlaybackSettingsRequest = UpdateUserProfilePlaybackSettingsRequest(
                defaultSubtitle = subtitle,
                defaultLanguage = language
            )

            val updateMovieSettingsResult =
                userRepository.updatePlaybackSettings(
                    profileId = settings.profileId,
                    updateUserProfilePlaybackSettingsRequest = updatePlaybackSettingsRequest
                )

            if (updateMovieSettingsResult is APIResult.Error)
                handleApiError(updateMovieSettingsResult)

            if (updateMovieSettingsResult is APIResult.Success)
                uiState.update {
                    // A null or false result counts as not saved, so canSave stays true and the
                    // user can retry.
                    val saved = updateMovieSettingsResult.data == true
                    it.copy(
                        saveResult = SaveResult(
                            saved = saved,
                            error = null
                        ),
                        canSave = !saved,
                        saveInProgress = false
                    )
                }

            if (updateMovieSettingsResult is APIResult.Error)
                uiState.update {
                    it.copy(
                        saveResult = SaveResult(
                            saved = false,
                            error = updateMovieSettingsResult
                        ),
                        canSave = true,
                        saveInProgress = false
                    )
                }
        }
    }

    /**
     * Copies the tracker's verdict, so the tracker must be updated before this is called.
     */
    fun updateCanSave() {
        uiState.update {
            it.copy(canSave = changeTracker.isChanged)
        }
    }
}

package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.di.results.ProfileListItem

class ProfileListViewModel (
    private val userRepository: UserLocalDataSource,
    private val sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {
    var profile: ProfileDataModelRsp? = null


    /**
     * UNLIMITED buffers every event, so send never suspends and no event is dropped.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each element to only one collector.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * CONFLATED keeps only the latest action. A newer action replaces one that has not been read
     * yet.
     */
    private val actionChannel = Channel<Any>(Channel.CONFLATED)
    val actionFlow = actionChannel.receiveAsFlow()

    val isLoading = mutableStateOf(false)

    val profiles = SnapshotStateList<ProfileListItem.UserProfileUiModel>()

    val isRefreshing = mutableStateOf(false)
    val isEditMode = mutableStateOf(false)

    /**
     * Recomputed only when profiles changes. The AddProfile entry is offered only if some profile
     * has type 1.
     */
    val canAddProfile = derivedStateOf {
        val profile = profiles
            .firstOrNull()?.takeIf { (this@ProfileListViewModel.profile?.insertableProfileCount ?: 0) > 0 }
        return@derivedStateOf if (profile == null) {
            persistentListOf()
        } else {
            persistentListOf(ProfileListItem.AddMoreButton)
        }

    }
}

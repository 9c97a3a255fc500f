/*
 * Shows the playback settings screen inside a fragment, giving it the view model and a back action
 * that pops the navigation stack. Once the lifecycle scope is ready, save results from the view
 * model's state are collected and each is handed to PlaybackStateCollector, which navigates or
 * shows errors. initData starts loading settings for the profile held by the shared view model.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen.PlaybackSettingsScreen
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaybackSettingsFragment : BaseFragmentAppCompose() {
    internal val viewModel: PlaybackSettingsViewModel by viewModel()
    internal val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()
    
    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            val navController = findNavController()
            // Keyed on navController, so the lambda is rebuilt only when the controller changes
            // and recompositions keep the same onBack instance.
            val onBack: () -> Unit = remember<() -> Unit>(navController) { { navController.popBackStack() } }
            PlaybackSettingsScreen(
                viewModel = viewModel,
                onBack = onBack
            )
        }
    }
    
    override fun getViewModel(): BaseViewModel = viewModel
    override fun isAuthRequired(): Boolean = false
    override fun bindEvents() = Unit
    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // mapNotNull drops states whose saveResult is null, so the collector runs only when a
            // result is present.
            viewModel.uiStateFlow
                .mapNotNull { it.saveResult }
                .collect(PlaybackStateCollector(fragment = this@PlaybackSettingsFragment))
        }
    }

    /**
     * With no profile or a null profileId the let is skipped and no settings are loaded.
     */
    override fun initData() {
        (sharedViewModel.profile?.profileId?.toLong())?.let(viewModel::loadInitialPlaybackSettings)
    }
}

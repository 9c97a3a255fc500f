/*
 * Screen for a single episode. In onCreate it reads an episode id from its arguments, and it
 * exposes KidsEpisodeViewModel to the base class through viewModel. In observeData it calls
 * getEpisodes with that id.
 */
package com.lanlania.garlador.mobile.kids.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.databinding.FragmentSeriesBinding
import app.di.contracts.ActivityNavigator2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsEpisodeFragment : BaseBindingFragment<FragmentSeriesBinding>() {
    val episodeViewModel: KidsEpisodeViewModel by viewModel()
    val authNavigator: AuthNavigator by inject()
    val subscriptionService: ActivityNavigator2 by inject()
    /**
     * Stays null until onCreate finds arguments; while it is null, observeData makes no request.
     */
    private var episodeId: Long? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeriesBinding =
        FragmentSeriesBinding::inflate
    override val viewModel: BaseViewModel
        get() = episodeViewModel

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun observeData() {
        episodeId?.let {
            episodeViewModel.getEpisodes(it)
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is absent, so any arguments bundle yields a
            // non-null id.
            episodeId = it.getLong("episode")
        }
    }

    override fun setupToolbar() {
        // Both streams are observed through observeEvent, with this fragment as the lifecycle
        // owner.
        episodeViewModel.episodesLiveData.observeEvent(this) {
        }
        episodeViewModel.playStateLiveData.observeEvent(this) {
        }
    }
}

/*
 * Kids series screen. It reads a series id from its arguments and exposes KidsSeriesViewModel to
 * the base class. A tap on its image navigates to the episode screen and passes an episode id
 * under the "episode" key.
 */
package com.lanlania.garlador.mobile.kids.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.extension.showErrorUnlessConnected
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.databinding.FragmentKidsSeriesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsSeriesFragment : BaseBindingFragment<FragmentKidsSeriesBinding>() {
    private val seriesViewModel: KidsSeriesViewModel by viewModel()
    private var seriesId: Long? = null
    private val cachedItems = mutableListOf<Any>()
    private val pendingItems = mutableListOf<Any>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKidsSeriesBinding =
        FragmentKidsSeriesBinding::inflate

    override val viewModel: BaseViewModel
        get() = seriesViewModel

    override fun initViews() {
    }

    override fun initListeners() {
        // binding is nullable, so the click listener is attached only while a view binding exists.
        binding?.run {
            imageView.setOnClickListener {
                // The key must stay "episode" to match what KidsEpisodeFragment reads in onCreate.
                findNavController().navigate(R.id.kidsEpisodeFragment, bundleOf("episode" to 1L))

            }
        }
    }

    override fun observeData() {
        activity?.showErrorUnlessConnected {}

    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // As on the episode screen, a missing key makes getLong return 0 rather than null.
            seriesId = it.getLong("seriesid")
        }
    }

    override fun setupToolbar() {
        seriesViewModel.seasonsLiveData.observe(this) {
        }
    }
}

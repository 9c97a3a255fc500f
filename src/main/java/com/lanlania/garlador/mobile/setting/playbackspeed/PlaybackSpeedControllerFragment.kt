package com.lanlania.garlador.mobile.setting.playbackspeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.cp.a
import com.microsoft.clarity.cq.b
import com.microsoft.clarity.cq.n
import com.microsoft.clarity.nn.g
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentPlaybackSpeedSelectorBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlaybackSpeedControllerFragment :
    BaseBindingFragment<FragmentPlaybackSpeedSelectorBinding>() {

    private var adapter: g? = null

    private val viewModel: a by sharedViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlaybackSpeedSelectorBinding =
        FragmentPlaybackSpeedSelectorBinding::inflate

    override fun provideViewModel(): a {
        return viewModel
    }

    private var items = listOf<MediaPlayerSettingItemModel>()
    override fun clickListeners() {
        withBinding { binding ->
            binding.button.setOnClickListener {
                // emit suspends, so it runs in a coroutine tied to the fragment's lifecycle and is
                // cancelled when the fragment is destroyed; the page is popped once it is emitted.
                lifecycleScope.launch {
                    viewModel.C().emit(Unit)
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    override fun initObservers() {

    }

    override fun initView() {
        withBinding { binding ->
            items = b(viewModel.D())
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context)
            // A view keeps a single click listener, so this one and the one set in
            // clickListeners() replace each other; both emit the close event and then pop.
            binding.button.setOnClickListener {
                lifecycleScope.launch { viewModel.C().emit(Unit); activity?.supportFragmentManager?.popBackStack() }
            }
            // The callback reads adapter through ?., so it skips the refresh until the assignment
            // below; the as? cast skips F when the host activity is not n.
            adapter = g(items) {
                items = viewModel.D().a(it)
                adapter?.notifyDataSetChanged()
                (activity as? n)?.F(it)
            }
            binding.recyclerView.adapter = adapter
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun onViewsReady() {

    }

}

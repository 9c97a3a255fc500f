/*
 * Lets the user pick a subtitle font style and a subtitle color from two lists, passing each
 * choice through a view model shared with the hosting activity. Setup pushes the label and color
 * lists into the view model. subscribeViews collects its fontItems and colorItems flows and builds
 * a new adapter whenever a non-empty list arrives. A click stores the choice in the view model,
 * sends the source list again, and emits the stored value on indexEvents or colorEvents.
 */
package com.lanlania.garlador.mobile.videoSubtileAndAudio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.cq.l
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentSubtitleStyleBinding
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import com.lanlania.garlador.mobile.videoSubtileAndAudio.adapter.SubtitleStyleAction
import com.lanlania.garlador.mobile.videoSubtileAndAudio.adapter.SubtitleStyleAdapter
import com.lanlania.garlador.utils.extension.collectFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class VideoSubtitleStyleMakerFragment : BaseBindingFragment<FragmentSubtitleStyleBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> FragmentSubtitleStyleBinding =
        FragmentSubtitleStyleBinding::inflate
    /**
     * sharedViewModel gives the activity-scoped instance, so the index and color set here are
     * visible to any other user of that instance.
     */
    override val viewModel: VideoSubtitleStyleMakerViewModel by sharedViewModel()
    private var primaryAdapter: SubtitleStyleAdapter? = null
    private var secondaryAdapter: SubtitleStyleAdapter? = null

    companion object {
        fun newInstance() = VideoSubtitleStyleMakerFragment()
    }

    override fun showsToolbar(): Boolean = false
    override fun bindClickListeners() {
        binding?.backButton?.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onBindingCleared() {
    }

    override fun setupRecyclerViews() {
        binding?.let { b ->
            b.fontRecyclerView.layoutManager = LinearLayoutManager(context)
            b.colorRecyclerView.layoutManager = LinearLayoutManager(context)
            // Layout managers are set before the lists are submitted; the submit calls only feed
            // the view model, and adapters are attached later when the flows deliver.
            submitStyleLabels()
            submitColorTypes()
        }
    }


    /**
     * The order of this list is the order of the rows shown.
     */
    private fun submitColorTypes() {
        viewModel.updateColorItems(
            listOf(
                SubtitleColorTypes.WHITE,
                SubtitleColorTypes.YELLOW,
                SubtitleColorTypes.WHITE_WITH_DARK_BORDER,
                SubtitleColorTypes.WHITE_WITH_BACKGROUND,
            )
        )
    }

    private fun submitStyleLabels() {
        viewModel.updateFontItems(
            listOf(
                getString(l.c),
                getString(l.b),
                getString(l.a),
            )
        )
    }

    override fun subscribeViews() {
        collectFlow(viewModel.fontItems) { items ->
            if (items.isNotEmpty()) {
                // Each non-empty emission replaces the previous adapter; an empty list is ignored,
                // so any earlier adapter stays attached.
                primaryAdapter = SubtitleStyleAdapter { action ->
                    when (action) {
                        is SubtitleStyleAction.ItemSelected -> {
                            // The item id is parsed as the row index; for example, "2" gives 2,
                            // and a non-numeric id falls back to 0.
                            val index = action.item.id.toIntOrNull() ?: 0
                            viewModel.setFontIndex(index)
                            submitStyleLabels()
                            // emit suspends, so it runs in the fragment's lifecycleScope, and it
                            // reads fontIndex back from the view model rather than using the local
                            // index.
                            lifecycleScope.launch {
                                viewModel.indexEvents.emit(viewModel.fontIndex)
                            }
                        }
                    }
                }
                binding?.fontRecyclerView?.adapter = primaryAdapter
                primaryAdapter?.submitList(items)
            }
        }

        collectFlow(viewModel.colorItems) { items ->
            if (items.isNotEmpty()) {
                secondaryAdapter = SubtitleStyleAdapter { action ->
                    when (action) {
                        is SubtitleStyleAction.ItemSelected -> {
                            // A missing or non-numeric color string falls back to l.d.
                            val color = action.item.color?.toIntOrNull() ?: l.d
                            viewModel.setSubtitleColor(color)
                            submitColorTypes()
                            lifecycleScope.launch {
                                viewModel.colorEvents.emit(viewModel.subtitleColor)
                            }
                        }
                    }
                }
                // The color list follows the same pattern as the font list above.
                binding?.colorRecyclerView?.adapter = secondaryAdapter
                // Each item's value holds the string resource id of its title
                secondaryAdapter?.submitList(items.map { it.copy(title = getString(it.value.toIntOrNull() ?: -1)) })
            }
        }
    }


}

/*
 * Lists video qualities passed in the arguments, sends a tapped item to VideoQualityViewModel, and
 * reflects the view model's state back into the list and the hosting MediaPlayerHost. newInstance
 * packs the qualities and the current bitrate into the arguments bundle. initViews reads them
 * back, builds a SelectionAdapter over the same list the fragment keeps, and wires the back button
 * to pop the activity's back stack. Each state emission refills that list in place, refreshes the
 * adapter and pushes the selected bitrate to the activity.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoQuality

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.settings.common.MediaPlayerSettingItem
import com.lanlania.garlador.mobile.settings.common.SelectionAdapter
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.MediaPlayerHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoQualitySelectorFragment() : BaseFragment() {

    companion object {
        /**
         * The keys must match those read in initViews, which reads the list back with
         * getSerializable and casts it to MutableList.
         */
        fun newInstance(qualities: List<MediaPlayerSettingItem>, bitrate: String): VideoQualitySelectorFragment {
            val fragment = VideoQualitySelectorFragment()
            fragment.arguments = bundleOf(
                "MEDIA_PLAYER_QUALITY_SETTING" to qualities,
                "MEDIA_PLAYER_QUALITY_SELECTED" to bitrate
            )
            return fragment
        }
    }

    /**
     * The adapter holds this same instance, so onQualitiesChanged refills it in place rather than
     * reassigning it.
     */
    private var qualities = mutableListOf<MediaPlayerSettingItem>()
    private var adapter: SelectionAdapter? = null
    override fun getLayoutId(): Int = R.layout.fragment_video_quality_selector

    private val viewModel: VideoQualityViewModel by viewModel()

    override fun initViews() {
        requireView().findViewById<RecyclerView>(ViewIds.qualityList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<ImageButton>(ViewIds.qualityBackButton).setOnClickListener { onBackClick(it) }
        arguments?.let { args ->
            val qualities = args.getSerializable("MEDIA_PLAYER_QUALITY_SETTING") as MutableList<MediaPlayerSettingItem>
            // Swaps out the empty default, so the adapter and onQualitiesChanged work on one list
            // instance.
            this@VideoQualitySelectorFragment.qualities = qualities
            val selected = args.getString("MEDIA_PLAYER_QUALITY_SELECTED")

            adapter = SelectionAdapter(qualities) {
                // Here this.qualities is the fragment's field, so the view model receives the list
                // as last refilled by onQualitiesChanged.
                viewModel.selectQuality(it.bitrate, this.qualities)
            }
            requireView().findViewById<RecyclerView>(ViewIds.qualityList).adapter = adapter
        }
    }

    override fun initData() {

    }

    override fun setupListeners() {

    }

    override fun setupObservers() {
        viewModel.state.observe(this, ::onQualitiesChanged)
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onQualitiesChanged(state: VideoQualityState) {
        qualities.clear()
        qualities.addAll(state.qualities)
        adapter?.notifyDataSetChanged()
        // Any attached activity is cast to MediaPlayerHost, so a host activity must implement that
        // interface.
        activity?.let { (it as MediaPlayerHost)::setSelectedQuality.invoke(state.selectedBitrate) }
    }

}

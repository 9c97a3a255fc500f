/*
 * Shows two selectable lists, subtitles and audio voices, and forwards each choice to the hosting
 * activity through MediaPlayerHost. newInstance packs both lists into the fragment arguments, and
 * onCreate reads them back into the subtitles and voices fields. initViews then gives both
 * RecyclerViews layout managers and builds the two adapters. Each adapter's click handler rebuilds
 * its own item list so that only the clicked key is marked selected, refreshes the adapter, and
 * then notifies the host. The close button pops the activity's back stack.
 */
package com.lanlania.garlador.mobile.mediaPlayer.videoSubtileAndAudio

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.common.MediaPlayerSettingItem
import com.lanlania.garlador.mobile.mediaPlayer.common.SelectionAdapter
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.MediaPlayerHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoSubtitleAndVoiceSelectorFragment : BaseFragment() {

    private var audioAdapter: SelectionAdapter? = null
    private var subtitleAdapter: SelectionAdapter? = null
    /**
     * Filled from the arguments in onCreate, and read again by the click handlers as the source
     * when the displayed items are rebuilt.
     */
    private var subtitles: MutableList<MediaPlayerSettingItem> = mutableListOf()
    private var voices: MutableList<MediaPlayerSettingItem> = mutableListOf()
    /**
     * Starts empty and is set only by a click; each item's key is compared against it to decide
     * the selected flag.
     */
    private var selectedSubtitle: String = ""
    private var selectedVoice: String = ""
    private val viewModel: SubtitleVoiceViewModel by viewModel()
    override fun setupObservers() {

    }

    private fun onCloseClicked(view: View) {
        // Uses the activity's fragment manager rather than this fragment's parent manager.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun updateAudioAdapter(voices: List<MediaPlayerSettingItem>) {
        val adapterList = mutableListOf<MediaPlayerSettingItem>()
        adapterList.addAll(voices)

        // The click handler clears and refills the list it passed in, copying from the voices
        // field instead of the parameter. For example, voices with keys a and b and a click on b
        // yield a unselected and b selected.
        audioAdapter = SelectionAdapter(adapterList) {
            adapterList.clear()
            selectedVoice = it.key
            // Rebuild the items so that only the chosen voice is marked as selected
            this@VideoSubtitleAndVoiceSelectorFragment.voices.forEach { setting ->
                adapterList.add(MediaPlayerSettingItem(setting.key, setting.title, setting.key == selectedVoice, setting.url))
            }
            audioAdapter?.notifyDataSetChanged()
            (activity as MediaPlayerHost?)?.changeAudio(it.key)
        }
        requireView().findViewById<RecyclerView>(ViewIds.audioRecyclerView).adapter = audioAdapter
        // Reads the current subtitleAdapter field, so updateSubtitleAdapter must run before this
        // method, or the subtitle list is left with a null adapter.
        requireView().findViewById<RecyclerView>(ViewIds.subtitleRecyclerView).adapter = subtitleAdapter

        // Hides the whole audio group when there are no voices to choose from.
        if (voices.isNotEmpty()) {
            requireView().findViewById<Group>(ViewIds.audioGroup).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(ViewIds.audioGroup).visibility = View.GONE
        }
    }

    private fun updateSubtitleAdapter(subtitles: List<MediaPlayerSettingItem>) {
        val adapterList = mutableListOf<MediaPlayerSettingItem>()
        adapterList.addAll(subtitles)

        subtitleAdapter = SelectionAdapter(adapterList) {
            adapterList.clear()
            selectedSubtitle = it.key
            // Rebuild the items so that only the chosen subtitle is marked as selected
            this@VideoSubtitleAndVoiceSelectorFragment.subtitles.forEach { setting ->
                adapterList.add(MediaPlayerSettingItem(setting.key, setting.title, setting.key == selectedSubtitle, setting.url))
            }
            subtitleAdapter?.notifyDataSetChanged()
             // This key marks the "no subtitle" entry; choosing it calls disableSubtitle, and any
             // other key calls changeSubtitle.
             val isNoSubtitle = it.key == "MEDIA_PLAYER_NO_SUBTITLE"
             if (isNoSubtitle) (activity as MediaPlayerHost?)?.disableSubtitle(it.key)
             else (activity as MediaPlayerHost?)?.changeSubtitle(it.key)
            // Tracking happens only for items that carry a url, and only after the host has been
            // told about the choice.
            it.url?.let { url ->
                AppSession.trackSubtitle(url)
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.subtitleRecyclerView).adapter = subtitleAdapter

        if (subtitles.isNotEmpty()) {
            requireView().findViewById<Group>(ViewIds.subtitleGroup).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(ViewIds.subtitleGroup).visibility = View.GONE
        }
    }

    override fun setupListeners() {
        requireView().findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener(this::onCloseClicked)
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_subtitle_and_voice_selector
    }

    override fun initViews() {

        requireView().findViewById<RecyclerView>(ViewIds.audioRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.subtitleRecyclerView).layoutManager = LinearLayoutManager(context)

        // The order matters because updateAudioAdapter also assigns subtitleAdapter to the
        // subtitle RecyclerView.
        updateSubtitleAdapter(subtitles)
        updateAudioAdapter(voices)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones written in newInstance. If arguments are absent, both
            // lists stay empty and both groups are hidden.
            subtitles = it.getSerializable("MEDIA_PLAYER_SUBTITLE_LIST") as MutableList<MediaPlayerSettingItem>
            voices = it.getSerializable("MEDIA_PLAYER_LANGUAGE_LIST") as MutableList<MediaPlayerSettingItem>
        }
    }

    override fun initData() {

    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object Factory {
        /**
         * bundleOf stores each list as a Serializable value under the same keys that onCreate
         * reads.
         */
        fun newInstance(
            subtitles: MutableList<MediaPlayerSettingItem>,
            voices: MutableList<MediaPlayerSettingItem>
        ): VideoSubtitleAndVoiceSelectorFragment {
            return VideoSubtitleAndVoiceSelectorFragment().apply {
                arguments = bundleOf(
                    "MEDIA_PLAYER_SUBTITLE_LIST" to subtitles,
                    "MEDIA_PLAYER_LANGUAGE_LIST" to voices
                )
            }
        }
    }
}

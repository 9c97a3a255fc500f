/*
 * Shows two lists for a playing video, one of subtitles and one of audio languages, and reports
 * the user's picks to the host activity. The lists arrive as fragment arguments from newInstance,
 * are read back in onCreate, and are drawn in initViews. Each list gets its own instance of g,
 * built with a callback that re-marks the chosen row and then calls VideoOptions on the activity.
 * The style button goes to the view model, which is shared with the activity through Koin.
 */
package com.lanlania.garlador.mobile.videoSubtileAndAudio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.cm.b
import com.microsoft.clarity.nn.g
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.common.MediaPlayerSettingItemModel
import com.lanlania.garlador.mobile.videoPlayer.VideoOptions
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentSubtitleAndVoiceSelectorBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VideoSubtitleAndVoiceSelectorFragment :
    BaseBindingFragment<FragmentSubtitleAndVoiceSelectorBinding>() {

    private val mediaSettings: b by inject()
    private val styleMakerViewModel: VideoSubtitleStyleMakerViewModel by sharedViewModel()
    /**
     * Set by renderSubtitleList; renderAudioList also attaches this to rvSubtitle, so it relies on
     * the subtitle list being rendered first.
     */
    private var subtitleAdapter: g? = null
    private var audioAdapter: g? = null
    private var subtitleList: MutableList<MediaPlayerSettingItemModel> = mutableListOf()
    private var languageList: MutableList<MediaPlayerSettingItemModel> = mutableListOf()
    /**
     * Hold the id of the last row the user chose in each list; the callbacks compare against them
     * when rebuilding the rows.
     */
    private var selectedSubtitle = ""
    private var selectedLanguage = ""

    companion object {

        fun newInstance(
            subtitles: List<MediaPlayerSettingItemModel>,
            voices: List<MediaPlayerSettingItemModel>
        ) = VideoSubtitleAndVoiceSelectorFragment().apply {
            // The keys must match the ones read in onCreate, and the lists must be Serializable
            // for getSerializable to return them.
            arguments = bundleOf(
                "MEDIA_PLAYER_SUBTITLE_LIST" to subtitles,
                "MEDIA_PLAYER_LANGUAGE_LIST" to voices
            )
        }
    }

    override fun setupListeners() {
        getBinding()?.let { binding ->
            binding.btnBack.setOnClickListener { onBackClicked(it) }
            binding.btnSubtitleStyle.setOnClickListener { onResetClicked(it) }
        }
    }

    override fun observeViewModel() {
    }

    /**
     * Runs after onCreate, so the lists read from the arguments are already in place here.
     */
    override fun initViews() {
        getBinding()?.apply {
            rvSubtitle.layoutManager = LinearLayoutManager(context)
            rvAudio.layoutManager = LinearLayoutManager(context)
            renderSubtitleList(subtitleList)
            renderAudioList(languageList)
            // The style button is only shown when there is at least one subtitle to style.
            btnSubtitleStyle.isVisible = subtitleList.isNotEmpty()
        }
    }

    private fun onBackClicked(view: View) {
        // Pops the activity's fragment back stack rather than a child stack.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onResetClicked(view: View) {
        getViewModel().displaySubtitle()
    }

    private fun renderAudioList(languageList: List<MediaPlayerSettingItemModel>) {
        getBinding()?.run {
            val items = arrayListOf<MediaPlayerSettingItemModel>()
            items.addAll(languageList)
            // The callback clears and refills the items list given to the constructor. The third
            // constructor argument is true only for the chosen id. For example, with ids "en" and
            // "fr", choosing "fr" rebuilds the rows with false and true.
            audioAdapter = g(items) { selected ->
                // Rebuild the shown list so that only the chosen item is marked as selected
                items.clear()
                selectedLanguage = selected.id
                // The parameter hides the field of the same name, so the qualified this reaches
                // the fragment's own list.
                this@VideoSubtitleAndVoiceSelectorFragment.languageList.forEach { item ->
                    items.add(
                        MediaPlayerSettingItemModel(
                            item.id,
                            item.name,
                            item.id == selectedLanguage,
                            item.group
                        )
                    )
                }
                audioAdapter?.notifyDataSetChanged()
                // The host activity must implement VideoOptions, or the cast throws when a row is
                // chosen.
                activity?.let {
                    (it as VideoOptions).selectAudio(selected.id)
                }
            }
            rvAudio.adapter = audioAdapter
            rvSubtitle.adapter = subtitleAdapter
            // The voice group stays hidden unless there are at least two languages to choose from.
            gVoice.isVisible = languageList.size > 1
        }
    }

    private fun renderSubtitleList(subtitleList: List<MediaPlayerSettingItemModel>) {
        getBinding()?.run {
            val items = arrayListOf<MediaPlayerSettingItemModel>()
            items.addAll(subtitleList)
            subtitleAdapter = g(items) { selected ->
                items.clear()
                selectedSubtitle = selected.id
                this@VideoSubtitleAndVoiceSelectorFragment.subtitleList.forEach { item ->
                    items.add(
                        MediaPlayerSettingItemModel(
                            item.id,
                            item.name,
                            item.id == selectedSubtitle,
                            item.group
                        )
                    )
                }
                subtitleAdapter?.notifyDataSetChanged()
                // The no-subtitle sentinel and ids for which mx.b.a returns false both go to
                // selectSubtitle. Only ids for which a returns true go to selectSubtitleTrack.
                if (selected.id == "media-player-no-subtitle") {
                    activity?.let {
                        (it as VideoOptions).selectSubtitle(selected.id)
                    }
                } else if (com.microsoft.clarity.mx.b.a(selected.id)) {
                    activity?.let {
                        (it as VideoOptions).selectSubtitleTrack(selected.id)
                    }
                } else {
                    activity?.let {
                        (it as VideoOptions).selectSubtitle(selected.id)
                    }
                }
                // Rows with a null group are not passed to mediaSettings.Z.
                selected.group?.let {
                    mediaSettings.Z(it)
                }
            }
            rvSubtitle.adapter = subtitleAdapter

            // Unlike the voice group, a single subtitle entry is enough to show this group.
            grSubtitle.isVisible = subtitleList.isNotEmpty()
        }
    }
    override fun shouldShowTopBar(): Boolean {
        return false
    }

    override fun onUnbind() = Unit

    override fun getViewModel(): VideoSubtitleStyleMakerViewModel = styleMakerViewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubtitleAndVoiceSelectorBinding =
        FragmentSubtitleAndVoiceSelectorBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both lists stay empty, which hides both groups and the style button.
        arguments?.let {
            subtitleList =
                it.getSerializable("MEDIA_PLAYER_SUBTITLE_LIST") as MutableList<MediaPlayerSettingItemModel>
            languageList =
                it.getSerializable("MEDIA_PLAYER_LANGUAGE_LIST") as MutableList<MediaPlayerSettingItemModel>
        }
    }
}

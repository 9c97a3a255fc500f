/*
 * Shows a bottom sheet where the user picks an audio track and a subtitle for the video player.
 * newInstance packs the two option lists and the header title into arguments. onCreate reads them
 * back and gives them to the selector view model, which Content then renders, using the
 * activity-shared style view model to format subtitle labels. Each pick is sent to the host
 * activity as VideoPlayerCallbacks and recorded in the selector view model, so the activity must
 * implement that interface.
 */
package com.lanlania.garlador.mobile.fragments.videoSubtileAndAudio

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import com.lanlania.garlador.common_app.compose.utils.rememberWindowSizeClass
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerCallbacks
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import sheet.ComposeSheetHost
import models.AudioOptionUiModel
import models.SubtitleOptionUiModel
import screen.ScreenActions
import screen.VideoSubtitleAndVoiceSelectorScreen
import util.SubtitleUrlChecker
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

class VideoSubtitleAndVoiceSelectorFragment : BaseFragmentAppCompose() {

    companion object {
        fun newInstance(
            subtitles: List<MediaPlayerSettingItemModel>,
            voices: List<MediaPlayerSettingItemModel>,
            voiceHeaderTitle: String
        ): VideoSubtitleAndVoiceSelectorFragment {
            return VideoSubtitleAndVoiceSelectorFragment().apply {
                // These keys must match the ones read in onCreate and getVoiceHeader, or the sheet
                // opens with nothing in it.
                arguments = bundleOf(
                    "MEDIA_PLAYER_SUBTITLE_LIST" to subtitles,
                    "MEDIA_PLAYER_LANGUAGE_LIST" to voices,
                    "MEDIA_PLAYER_VOICE_HEADER" to voiceHeaderTitle
                )
            }
        }
    }

    /**
     * Koin's sharedViewModel scopes this to the activity, so subtitle styling is shared with the
     * player's other fragments rather than created fresh here.
     */
    private val styleMakerViewModel by sharedViewModel<VideoSubtitleStyleMakerViewModel>()

    override val selectorViewModel: VideoSubtitleAndVoiceSelectorViewModel by viewModel()

    /**
     * These hold the lists taken from arguments until setOptions hands them over, and stay empty
     * when there are no arguments.
     */
    private var subtitleOptions: MutableList<MediaPlayerSettingItemModel> = mutableListOf()
    private var audioOptions: MutableList<MediaPlayerSettingItemModel> = mutableListOf()

    @Composable
    override fun Content() {
        // Nothing is shown while the fragment is not attached to an activity.
        val windowSizeClass = activity?.rememberWindowSizeClass() ?: return
        // Only a change of window size class rebuilds the actions object, so recompositions reuse
        // the same instance.
        val dimensions = remember(windowSizeClass) { ScreenActions(windowSizeClass) }

        ComposeSheetHost.SheetContent(this, fullScreen = false) {
            VideoSubtitleAndVoiceSelectorScreen(
                modifier = Modifier,
                audioOptions = selectorViewModel.audioOptions,
                subtitleOptions = selectorViewModel.subtitleOptions,
                onAudioChosen = ::onChooseAudio,
                onSubtitleChosen = ::onChooseSubtitle,
                audioSelectedModifier = selectorViewModel::isAudioSelected,
                subtitleSelectedModifier = selectorViewModel::isSubtitleSelected,
                actions = dimensions,
                onClose = ::onBackPress,
                subtitleFormatter = styleMakerViewModel::displaySubtitle,
                headerTitle = selectorViewModel::voiceHeaderTitle
            )
        }
    }

    override fun onInitialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Casting a null result to the non-null list type throws, so any arguments bundle must
            // hold both lists, as newInstance provides.
            @Suppress("UNCHECKED_CAST")
            subtitleOptions = it.getSerializable("MEDIA_PLAYER_SUBTITLE_LIST")
                    as MutableList<MediaPlayerSettingItemModel>

            @Suppress("UNCHECKED_CAST")
            audioOptions = it.getSerializable("MEDIA_PLAYER_LANGUAGE_LIST")
                    as MutableList<MediaPlayerSettingItemModel>
        }
        // The header falls back to an empty string when no header was passed.
        selectorViewModel.voiceHeaderTitle = getVoiceHeader()

        selectorViewModel.setOptions(
            audioOptions = audioOptions,
            subtitleOptions = subtitleOptions,
        )
    }

    override val isBottomBarVisible: Boolean get() = false

    override fun onSelectionReset() = Unit

    private fun getVoiceHeader(): String =
        arguments?.getString("MEDIA_PLAYER_VOICE_HEADER", "").orEmpty()

    private fun onChooseAudio(item: AudioOptionUiModel) {
        // The selection is only recorded while attached to the player activity.
        activity?.let {
            (it as VideoPlayerCallbacks).selectAudioTrack(item.id)
            selectorViewModel.onAudioChosen(item)
        }
    }

    private fun onChooseSubtitle(item: SubtitleOptionUiModel) {
        // The no-subtitle id is checked before the URL test, so it always goes to
        // selectSubtitleTrack and is never loaded as an external file.
        if (item.id == "media-player-no-subtitle") {
            (activity as VideoPlayerCallbacks?)?.selectSubtitleTrack(item.id)
        } else if (SubtitleUrlChecker.isUrl(item.id)) {
            // Subtitles given as a URL are loaded as external subtitles.
            (activity as VideoPlayerCallbacks?)?.selectExternalSubtitle(item.id)
        } else {
            (activity as VideoPlayerCallbacks?)?.selectSubtitleTrack(item.id)
        }
        // Unlike audio, the choice is recorded even when no activity is attached.
        selectorViewModel.onSubtitleChosen(item)
    }

    private fun onBackPress() {
        // The sheet closes by popping the activity's back stack, which happens asynchronously.
        activity?.supportFragmentManager?.popBackStack()
    }

}

/*
 * Shows a modal for choosing an audio language in the video player. On creation, the fragment
 * reads parcelable items from its arguments, maps them to UI options and stores them in the view
 * model's state list, which the modal renders. A tap passes the chosen id to the host activity
 * when it implements the player callback, then rewrites the list so only options with that id are
 * selected. Closing pops the activity's back stack.
 */
package com.lanlania.garlador.mobile.fragments.choose_audio

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import app.player.options.AudioOptionUiModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerCallback
import com.lanlania.garlador.player_common.player_controller.model.MediaPlayerSettingItemModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import text.toAnnotatedString
import ui.MobileRoot

class ChooseAudioFragment : BaseFragmentAppCompose() {
  private val audioViewModel by viewModel<ChooseAudioViewModel>()

  override fun getViewModel(): BaseViewModel
    = audioViewModel

  override fun isAuthRequired(): Boolean
    = false

  override fun bindEvents() {

  }

  override fun initData() {

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Clearing before adding keeps the list from doubling if onCreate runs again. Null arguments
    // leave the list untouched, and a missing array becomes an empty list.
    arguments?.let {
      // get the list of languages
      (if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        // The typed overload exists only from API 33, so older versions fall back to the
        // deprecated untyped call.
        it.getParcelableArrayList("MEDIA_PLAYER_LANGUAGE_LIST", MediaPlayerSettingItemModel::class.java)
      } else {
        @Suppress("DEPRECATION")
        it.getParcelableArrayList<MediaPlayerSettingItemModel>("MEDIA_PLAYER_LANGUAGE_LIST")
      } ?: arrayListOf()).let { languages ->
        audioViewModel.audioOptions.clear()
        audioViewModel.audioOptions.addAll(
          languages.map { item ->
            AudioOptionUiModel(
              id = item.id,
              titleString = item.name,
              key = item.id,
              tag = item.tag,
              title = item.name.toAnnotatedString(),
              selected = item.isSelected
            )
          }
        )
      }
    }
  }

  @Composable
  override fun Content() {
    MobileRoot(this, null) {
      val header = arguments
        ?.getString("MEDIA_PLAYER_VOICE_HEADER")
        .orEmpty()

      ChooseAudioModal(
        modifier = Modifier,
        header = header,
        items = audioViewModel.audioOptions,
        onClose = ::onBackPress,
        onAudioClick = ::onChooseAudio
      )
    }
  }

  private fun onBackPress() {
    // close the dialog
    activity?.supportFragmentManager
      ?.popBackStack()
  }

  private fun onChooseAudio(languageModel: AudioOptionUiModel) {
    val activity = activity ?: return

    // notify the activity if it implements the callback
    (activity as? VideoPlayerCallback)?.onQualityChanged(languageModel.id)

    val options = audioViewModel.audioOptions
    // Each entry is replaced with a copy rather than changed in place, so the state list sees the
    // change. Choosing id 2 selects every item whose id is 2, so duplicate ids would all show as
    // selected.
    for (index in options.indices) {
      val item = options[index]
      // set the selected language
      options[index] = item.copy(
        selected = item.id == languageModel.id
      )
    }
  }
}

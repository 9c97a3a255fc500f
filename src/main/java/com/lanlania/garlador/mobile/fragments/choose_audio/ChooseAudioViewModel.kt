/*
 * Holds the audio options in a snapshot state list, so Compose redraws when the fragment replaces
 * entries.
 */
package com.lanlania.garlador.mobile.fragments.choose_audio

import androidx.compose.runtime.mutableStateListOf
import com.lanlania.garlador.core.base.BaseViewModel
import app.player.options.AudioOptionUiModel

class ChooseAudioViewModel : BaseViewModel() {
  val audioOptions = mutableStateListOf<AudioOptionUiModel>()
}

/*
 * Parcelable wrapper that carries the single story passed along when adding it to a playlist.
 */
package com.lanlania.garlador.story.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddStoryToPlaylistArguments(
  val story: StoryUiModel,
) : Parcelable

/*
 * Dialog actions for a story: either a plain dialog key, or a playlist action asking to create a
 * new playlist for the given story.
 */
package com.lanlania.garlador.story.model

import com.lanlania.garlador.common.constant.DialogKeyConstants

sealed class StoryDialogAction {
  class KeyAction(val key: DialogKeyConstants) : StoryDialogAction()

  sealed class PlaylistAction : StoryDialogAction() {
    data class CreateNewPlaylist(val model: StoryUiModel) : PlaylistAction()
  }
}

/*
 * Renders the audio options as selectable rows inside the shared player modal. A divider sits
 * between rows and a spacer follows the last one. Row taps go back to the caller through
 * onAudioClick, and reading the snapshot list makes the rows recompose when entries are replaced.
 */
package com.lanlania.garlador.mobile.fragments.choose_audio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import app.player.options.AudioOptionUiModel
import modal.BasePlayerModal
import app.ui.dialog2.SelectableItemView
import modal.spacing
import app.ui.compose.ColorPalette

@Composable
fun ChooseAudioModal(
  modifier: Modifier,
  header: String,
  items: SnapshotStateList<AudioOptionUiModel>,
  onClose: () -> Unit,
  onAudioClick: (AudioOptionUiModel) -> Unit,
) {
  BasePlayerModal(
    modifier = modifier,
    header = header,
    onClose = onClose
  ) {
    // The click lambda is remembered with both the callback and the item as keys. A replaced copy
    // with a different selection therefore gets a fresh handler bound to it.
    items.forEachIndexed { index, item ->
      val onClickLanguage = remember(onAudioClick, item) {
        { onAudioClick(item) }
      }

      // selectable item
      SelectableItemView(
        modifier = Modifier
          .fillMaxWidth()
          .clickWithoutRipple(onClick = onClickLanguage),
        text = item.titleString,
        selected = item.selected
      )

      // last item doesn't have divider
      if (index != items.lastIndex) {
        // With a single item no divider is drawn, and an empty list draws nothing inside the
        // modal.
        HorizontalDivider(
          modifier = Modifier.fillMaxWidth(),
          color = ColorPalette.slateBlue
        )
      }
      else {
        // space between the last item and the bottom of the modal
        Spacer(modifier = Modifier.height(spacing))
      }
    }
  }
}

/*
 * Handles a fragment result according to resultType. A value of 0 casts the fragment to
 * KidsMediaListFragment and may refresh its Favorite row. Any other value casts it to
 * EditProfileComposeFragment and applies a chosen avatar. A fragment of the wrong class makes the
 * cast throw.
 */
package com.lanlania.garlador.media_list_mo.kid

import android.os.Bundle
import com.garlador.model.media.enums.MediaRowType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.editprofile.EditProfileComposeFragment
import kotlinx.coroutines.flow.update

class KidsResultListener(
    val fragment: BaseFragmentAppCompose,
    val resultType: Int,
) : (String, Bundle) -> Unit {
  public override fun `invoke`(
    requestKey: String,
    result: Bundle,
  ) {
    when (resultType) {
      0 -> {
        // getBoolean yields false when the key is absent, so no refresh happens then.
        if (result.getBoolean("GARLADOR_MOBILE_FAVORITE_RESULT_CHANGED")) {
          (fragment as KidsMediaListFragment).kidViewModel.mediaListHelper.refreshRowHandler(MediaRowType.Favorite)
        }
      }
      else -> {
        if (result.containsKey("avatarResultId")) {
          val viewModel = (fragment as EditProfileComposeFragment).getViewModel()
          val avatarId = result.getLong("avatarResultId")
          val avatarPic = result.getString("avatarResultPic")
          // Negative ids are ignored. Any non-negative id runs checkProfileChanges, but uiState
          // changes only when the id differs from the current selection.
          if (avatarId >= 0L) {
            if (viewModel.selectedAvatarId != avatarId) {
              viewModel.selectedAvatarId = avatarId
              viewModel.uiState.update { it.copy(avatarPic) }
            }
            viewModel.checkProfileChanges()
          }
        }
      }
    }
  }
}

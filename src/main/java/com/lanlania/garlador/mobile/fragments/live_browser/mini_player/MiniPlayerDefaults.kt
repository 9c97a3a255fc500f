package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import com.lanlania.garlador.player_common.mini_player.MiniPlayerAlignment

/**
 * Shared fallback values for placing the mini player.
 */
interface MiniPlayerDefaults {
  companion object DefaultsHolder {
    /**
     * Alignment used when the view carries no alignment in its tag
     */
    val defaultMiniPlayer = MiniPlayerAlignment.BottomRightAlignment
  }
}

/*
 * Holds the mini player view together with its drag gesture, animator and layout callback. The
 * touch listener reads the gesture from here, and setX and setY move the view directly.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player

import android.animation.ValueAnimator
import android.view.View
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.player_common.mini_player.MiniPlayerAlignment
import gesture.MiniPlayerGesture

class MiniPlayerPositioner(val view: View) : MiniPlayerDefaults {

  var animator: ValueAnimator? = null
  var gesture: MiniPlayerGesture? = null
  var onLayout: (() -> Unit)? = null
  /**
   * Reads the alignment stored under the mini_player tag id. A missing tag, or a tag of another
   * type, falls back to the default alignment.
   */
  val miniPlayer: MiniPlayerAlignment
    get() = view.getTag(R.id.mini_player) as? MiniPlayerAlignment ?: MiniPlayerDefaults.defaultMiniPlayer
  val layoutListener = MiniPlayerLayoutListener(this)

  fun setX(x: Float) {
    view.x = x
  }

  fun setY(y: Float) {
    view.y = y
  }
}

/*
 * Wraps initViewsSingleDataAndPlayInfo as a function object, so each received model goes straight
 * to the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

internal class SubscribeViewsSingleDataAndPlayInfoObserver(
  private val receiver: SingleMovieKidsFragment,
) : (SingleDataAndPlayInfoModel) -> Unit {
  override fun invoke(info: SingleDataAndPlayInfoModel) {
    receiver.initViewsSingleDataAndPlayInfo(info)
  }
}

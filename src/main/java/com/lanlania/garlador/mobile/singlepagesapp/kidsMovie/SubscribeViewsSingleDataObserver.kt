/*
 * Makes a SingleDataModel observer a standalone class; each invoke hands the data to the
 * fragment's initViewsSingleData.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import com.lanlania.garlador.common.repository.media.model.SingleDataModel

internal class SubscribeViewsSingleDataObserver(
  private val receiver: SingleMovieKidsFragment,
) : (SingleDataModel) -> Unit {
  override fun invoke(data: SingleDataModel) {
    receiver.initViewsSingleData(data)
  }
}

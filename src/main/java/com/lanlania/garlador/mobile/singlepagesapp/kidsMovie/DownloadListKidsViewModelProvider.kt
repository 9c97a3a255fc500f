/*
 * Supplies the DownloadListKidsViewModel for a fragment as a function object, with the same shape
 * as CommentViewModelProvider.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlania.garlador.mobile.appdownload.kids.DownloadListKidsViewModel

class DownloadListKidsViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: com.microsoft.clarity.hx.a?,
  private val ownerProducer: (() -> ViewModelStoreOwner)?,
  private val parameters: (() -> Any)?,
) : () -> ViewModel {
  /**
   * Only the fixed class argument differs; null qualifier, producer or parameters are passed
   * through as they are.
   */
  override fun invoke(): ViewModel =
    com.microsoft.clarity.zw.a.a(
      fragment,
      DownloadListKidsViewModel::class,
      qualifier,
      ownerProducer,
      parameters,
    )
}

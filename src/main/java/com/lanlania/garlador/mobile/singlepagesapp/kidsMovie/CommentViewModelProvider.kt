/*
 * Supplies the CommentViewModel for a fragment as a function object, passing its qualifier, owner
 * producer and parameters unchanged to com.microsoft.clarity.zw.a.a.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlania.garlador.mobile.appcomment.common.CommentViewModel

class CommentViewModelProvider(
  private val fragment: Fragment,
  private val qualifier: com.microsoft.clarity.hx.a?,
  private val ownerProducer: (() -> ViewModelStoreOwner)?,
  private val parameters: (() -> Any)?,
) : () -> ViewModel {
  /**
   * Nothing is cached here, so every invoke repeats the lookup call.
   */
  override fun invoke(): ViewModel =
    com.microsoft.clarity.zw.a.a(
      fragment,
      CommentViewModel::class,
      qualifier,
      ownerProducer,
      parameters,
    )
}

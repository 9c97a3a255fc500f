package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreOwnerProvider(
  private val fragment: Fragment,
) : () -> ViewModelStoreOwner {
  /**
   * Throws when the fragment has no activity, since null cannot cast.
   */
  override fun invoke(): ViewModelStoreOwner =
    fragment.activity as ViewModelStoreOwner
}

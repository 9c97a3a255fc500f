/*
 * Returns the fragment's host activity as a ViewModelStoreOwner. If it is called before the
 * fragment is attached, the activity is null and the cast throws.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityStoreOwnerProvider(
    private val fragment: Fragment,
) : () -> ViewModelStoreOwner {
  public override fun `invoke`(): ViewModelStoreOwner = fragment.activity as ViewModelStoreOwner
}

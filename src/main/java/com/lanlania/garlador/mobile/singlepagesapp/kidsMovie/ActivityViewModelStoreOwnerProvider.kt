/*
 * Hands out the fragment's host activity as a ViewModelStoreOwner on each invoke, so ViewModels
 * resolved through it are scoped to the activity rather than the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityViewModelStoreOwnerProvider(private val fragment: Fragment) : () ->
ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Requires an attached fragment whose activity is a ViewModelStoreOwner; otherwise this
        // non-null cast throws.
        return fragment.activity as ViewModelStoreOwner
    }
}

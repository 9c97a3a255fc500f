/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    /**
     * The activity is null while the fragment is not attached, and then this throws
     * TypeCastException instead of returning.
     */
    override fun invoke(): ViewModelStoreOwner = fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
}

/*
 * Returns the fragment's host activity whenever an owner for view models is requested.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ActivityOwnerProviderSecond(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    /**
     * Call only while the fragment is attached; otherwise activity is null and TypeCastException
     * is thrown.
     */
    override fun invoke(): ViewModelStoreOwner = fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
}

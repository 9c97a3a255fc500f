/*
 * Gives a fragment's host activity as its ViewModelStoreOwner, read fresh at call time so the
 * owner can be supplied lazily.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.TypeCastException
import kotlin.jvm.internal.Lambda

class ActivityStoreOwnerLookup(private val fragment: Fragment) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val activity = fragment.activity
        // The activity is null before the fragment attaches and after it detaches, so this throws
        // instead; call it only while the fragment is attached.
        if (activity == null) {
            throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        }
        return activity
    }
}

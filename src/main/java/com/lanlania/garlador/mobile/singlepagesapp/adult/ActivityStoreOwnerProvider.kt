/*
 * Returns a fragment's activity as the ViewModelStoreOwner, reading it again on every call rather
 * than caching it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.TypeCastException
import kotlin.jvm.internal.Lambda

class ActivityStoreOwnerProvider(val fragment: Fragment) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val activity = fragment.activity
        // This throws TypeCastException, not IllegalStateException, when there is no activity, so
        // callers that catch by type must expect that class.
        if (activity == null) {
            throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        }
        // A FragmentActivity already implements ViewModelStoreOwner, so no cast is needed.
        return activity
    }
}

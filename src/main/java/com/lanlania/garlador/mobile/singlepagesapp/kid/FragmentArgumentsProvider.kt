/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException that names the
 * fragment when none were set.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
            ?: error("Fragment ${this.fragment} has null arguments")
}

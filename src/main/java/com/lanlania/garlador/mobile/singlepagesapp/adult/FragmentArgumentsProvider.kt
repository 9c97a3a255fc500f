/*
 * Supplies a fragment's arguments Bundle on demand.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsProvider(val fragment: Fragment) : Lambda<Bundle>(0), () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        // When no arguments were set, this fails with an IllegalStateException that names the
        // fragment, rather than returning an empty Bundle.
        if (arguments == null) {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
        return arguments
    }
}

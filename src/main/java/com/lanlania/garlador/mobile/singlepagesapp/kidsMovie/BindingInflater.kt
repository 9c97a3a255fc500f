/*
 * Singleton that creates the FragmentSingleKidsBinding view binding and can be passed wherever a
 * (LayoutInflater, ViewGroup?, Boolean) -> binding function is expected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.mobile.singlepagesapp.databinding.FragmentSingleKidsBinding

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSingleKidsBinding {
    fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSingleKidsBinding {
        // Passes its arguments straight to the generated inflate. parent may be null, and
        // attachToParent true adds the inflated root to parent at once.
        return FragmentSingleKidsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSingleKidsBinding {
        // Function-call form, kept identical to inflateBinding.
        return inflateBinding(inflater, parent, attachToParent)
    }
}

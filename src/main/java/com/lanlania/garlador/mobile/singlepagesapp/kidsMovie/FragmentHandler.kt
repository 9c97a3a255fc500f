package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

import androidx.fragment.app.Fragment

/**
 * Can be passed wherever a (Fragment) -> Unit is required. Invoking it does nothing.
 */
object FragmentHandler : (Fragment) -> Unit {
    fun handleFragment(fragment: Fragment) {
        // Nothing to do with the fragment.
    }

    override fun invoke(fragment: Fragment) {
        handleFragment(fragment)
    }
}

/*
 * Lets a BaseFragment consume back presses first, and otherwise forwards them to the activity
 * dispatcher.
 */
package com.lanlania.garlador.core.base

import androidx.activity.OnBackPressedCallback

class FragmentBackPressCallback(
    private val fragment: BaseFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val consumed = fragment.handleBackPress()
        if (!consumed) {
            // Disabled during re-dispatch so the dispatcher skips this callback rather than
            // calling it again.
            isEnabled = false
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            isEnabled = true
        }
    }
}

/*
 * Pops the fragment's navigation back stack on back press; it is created enabled, so it handles
 * every back press while registered.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

class KidsBackPressedCallback(
    private val fragment: KidsMediaListFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().popBackStack()
    }
}

package com.lanlania.garlador.common_app.extension

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.utils.extension.collectLifeCycle
import kotlinx.coroutines.flow.Flow

/**
 * Follows the destinations a view model sends while the fragment is started: directions and deep
 * links go through the fragment's nav controller. Other values (the comments' sign-in and sign-up
 * destinations, which the detail pages' comment effect opens) leave the page where it is.
 */
fun <T> Fragment.observeNavigation(flow: Flow<T>) {
    collectLifeCycle(flow) { destination ->
        when (destination) {
            is NavDirections -> findNavController().navigate(destination)
            is Uri -> findNavController().navigate(destination)
            else -> Unit
        }
    }
}

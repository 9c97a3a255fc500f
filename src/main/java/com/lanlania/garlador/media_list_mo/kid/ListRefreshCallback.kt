/*
 * Callback that calls the fragment's refresh method each time it is invoked.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ListRefreshCallback(private val fragment: KidsMediaListFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}

/*
 * Function object that forwards each invocation to the fragment's refresh method.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ContentRefreshCallback(private val fragment: KidsMediaListFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}

/*
 * Callback that calls the fragment's onAvatarClicked handler on each invocation.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ToolbarAvatarCallback(private val fragment: KidsMediaListFragment) : () -> Unit {
    override fun invoke() {
        fragment.onAvatarClicked()
    }
}

/*
 * Callback that forwards each invocation to the fragment's onAvatarClicked handler.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ProfileAvatarCallback(private val fragment: KidsMediaListFragment) : () -> Unit {
    override fun invoke() {
        fragment.onAvatarClicked()
    }
}

/*
 * Starts the intent built by the navigation helper with a null second argument, then finishes the
 * host activity after its transition.
 */
package com.lanlania.garlador.media_list_mo.kid

internal class ExitButtonCallback(private val fragment: KidsMediaListFragment) : () -> Unit {
    override fun invoke() {
        // When the fragment has no activity, nothing happens.
        fragment.activity?.run {
            fragment.startActivity(fragment.navigationHelper.createIntent(this, null))
            finishAfterTransition()
        }
    }
}

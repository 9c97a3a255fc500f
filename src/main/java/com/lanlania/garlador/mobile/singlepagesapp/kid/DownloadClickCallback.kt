/*
 * Passes a download tap to the view model's runWhenConnected as a MediaDetailKidClickAction built
 * from the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

// Bound to MediaDetailKidFragment.onDownloadClicked.
internal class DownloadClickCallback(
    private val fragment: MediaDetailKidFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.model.runWhenConnected(MediaDetailKidClickAction(fragment, 1))
    }
}

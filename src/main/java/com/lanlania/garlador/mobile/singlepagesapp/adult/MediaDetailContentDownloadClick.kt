/*
 * Download click handler: passes a SwitchInvoker for this fragment, with action type 11, to the
 * view model's runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.dialog.actions.SwitchInvoker

class MediaDetailContentDownloadClick(private val fragment: MediaDetailFragment) {
    operator fun invoke() =
        with(fragment) {
            viewModel.runWhenConnected(
                SwitchInvoker(
                    fragment = fragment,
                    actionType = 11
                )
            )
        }
}

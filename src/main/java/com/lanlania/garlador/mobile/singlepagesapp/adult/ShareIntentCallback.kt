/*
 * Builds a plain-text send intent from the view model's share message and opens a system chooser
 * for it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import android.content.Intent
import zb.resolve

class ShareIntentCallback(
    private val receiver: MediaDetailFragment,
) : () -> Unit {
    override fun invoke() {
        val message = receiver.viewModel.getTypeMessage()
        // Without a message, no share sheet is shown.
        if (message == null) return
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, receiver.context?.let { message.resolve(it) })
        }
        receiver.startActivity(Intent.createChooser(shareIntent, ""))
    }
}

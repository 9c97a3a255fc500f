/*
 * Shares the model's type message as plain text through the system chooser; nothing happens when
 * getTypeMessage returns null.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import android.content.Intent

// Bound to MediaDetailKidFragment.shareIntent.
internal class ShareClickCallback(
    private val fragment: MediaDetailKidFragment
) : Function0<Unit> {
    override fun invoke() {
        val sharedLink = fragment.model.getTypeMessage()
        if (sharedLink != null) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // When the fragment has no context, the extra is put as null text.
                putExtra(Intent.EXTRA_TEXT, fragment.context?.let { sharedLink.asString(it) })
            }
            fragment.startActivity(Intent.createChooser(shareIntent, ""))
        }
    }
}

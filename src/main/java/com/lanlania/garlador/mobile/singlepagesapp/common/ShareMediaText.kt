package com.lanlania.garlador.mobile.singlepagesapp.common

import android.content.Intent
import androidx.fragment.app.Fragment
import zb.ErrorMessage
import zb.resolve

/** The detail page's share text (a share event of its view model) goes to the system's share sheet. */
fun Fragment.shareMediaText(event: Any?) {
    val text = (event as? ErrorMessage)?.resolve(requireContext()) ?: return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, ""))
}

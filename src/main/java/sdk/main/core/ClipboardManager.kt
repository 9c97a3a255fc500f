package sdk.main.core

import android.content.ClipData
import android.content.Context

/**
 * Puts a message's text on the system clipboard.
 */
class ClipboardManager {
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}

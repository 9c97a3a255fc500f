package urlcheck

import android.net.Uri

/**
 * Tells the update modal whether an update URL can be downloaded inside the app: true when the
 * URL's path names an .apk file, otherwise the modal opens the URL externally. The variant is the
 * number the modal passes per platform.
 */
class DefaultUrlChecker(val variant: Int) {
    fun isApk(url: String): Boolean = Uri.parse(url).path?.endsWith(".apk", ignoreCase = true) == true
}

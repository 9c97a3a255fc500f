package coil.keys

import coil.request.j_2

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: j_2): String {
        // Include the night mode in the cache key for "android.resource://" Uris.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + '-' +
                (options.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}

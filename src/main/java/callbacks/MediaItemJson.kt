/*
 * Builds the JSON a cast receiver gets for one queue item, read from the item's local
 * configuration. toJson writes the item's id, title, uri, mime type and, when present, a DRM
 * block. playerConfigJson builds a separate player configuration, used only for Widevine or
 * PlayReady. The two calls do not depend on each other.
 */
package callbacks

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import org.json.JSONObject

/**
 * The JSON a cast receiver gets for a queue item: the item itself and, for protected content, the
 * receiver player's configuration.
 */
object MediaItemJson {

    fun toJson(mediaItem: MediaItem): JSONObject {
        // Throws when the item has no local configuration, as with an item built without a uri.
        val localConfiguration = mediaItem.localConfiguration!!
        val json = JSONObject()
        json.put("mediaId", mediaItem.mediaId)
        json.put("title", mediaItem.mediaMetadata.title)
        json.put("uri", localConfiguration.uri.toString())
        json.put("mimeType", localConfiguration.mimeType)
        // The DRM block is added only when the item carries a DRM configuration, and the licence
        // headers go in as a nested JSON object.
        localConfiguration.drmConfiguration?.let { drm ->
            val drmJson = JSONObject()
            drmJson.put("uuid", drm.scheme)
            drmJson.put("licenseUri", drm.licenseUri)
            drmJson.put("requestHeaders", JSONObject(drm.licenseRequestHeaders as Map<*, *>))
            json.put("drmConfiguration", drmJson)
        }
        return json
    }

    /** Null unless the item is protected with Widevine or PlayReady. */
    fun playerConfigJson(mediaItem: MediaItem): JSONObject? {
        val drm = mediaItem.localConfiguration?.drmConfiguration ?: return null
        // Any other scheme, such as ClearKey, gives null, so the receiver gets no player
        // configuration.
        val protectionSystem = when (drm.scheme) {
            C.WIDEVINE_UUID -> "widevine"
            C.PLAYREADY_UUID -> "playready"
            else -> return null
        }
        val json = JSONObject()
        json.put("withCredentials", false)
        json.put("protectionSystem", protectionSystem)
        // licenseUrl is left out when the licence uri is null, and headers are left out when there
        // are none.
        drm.licenseUri?.let { json.put("licenseUrl", it) }
        if (drm.licenseRequestHeaders.isNotEmpty()) {
            json.put("headers", JSONObject(drm.licenseRequestHeaders as Map<*, *>))
        }
        return json
    }
}

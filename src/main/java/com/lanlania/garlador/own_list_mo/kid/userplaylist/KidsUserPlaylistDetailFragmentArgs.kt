/*
 * Rebuilds the kids playlist detail screen's arguments from a navigation Bundle, which must
 * contain a playlistId key.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import android.os.Bundle
import androidx.navigation.NavArgs

data class KidsUserPlaylistDetailFragmentArgs(
    val playlistId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KidsUserPlaylistDetailFragmentArgs {
            bundle.classLoader = KidsUserPlaylistDetailFragmentArgs::class.java.classLoader
            // This check is explicit because getLong returns 0 for a missing key, and 0 would then
            // pass as a real id.
            if (!bundle.containsKey("playlistId")) {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }
            val playlistId = bundle.getLong("playlistId")
            return KidsUserPlaylistDetailFragmentArgs(playlistId)
        }
    }
}

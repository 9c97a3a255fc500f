/*
 * Rebuilds the playlist detail screen's navigation arguments from a Bundle. fromBundle reads the
 * required "playlistId" long and throws IllegalArgumentException when the key is absent, because
 * the argument has no default value.
 */
package com.lanlania.garlador.own_list_mo.adult.userplaylist

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserPlaylistDetailFragmentArgs(
    val playlistId: Long,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserPlaylistDetailFragmentArgs {
            bundle.setClassLoader(UserPlaylistDetailFragmentArgs::class.java.classLoader)
            val playlistId: Long
            if (bundle.containsKey("playlistId")) {
                playlistId = bundle.getLong("playlistId")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }

            return UserPlaylistDetailFragmentArgs(playlistId)
        }
    }
}

/*
 * Names the two playlist kinds as enum constants: Normal and Recent.
 */
package com.lanlania.garlador.playlist_dialog.playlist.models

enum class PlaylistType {
    Normal,
    Recent
}

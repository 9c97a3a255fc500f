package com.lanlania.garlador.common.constant

/**
 * Which playlist dialog a screen opens or closes. Sent over the screens' refresh and navigation
 * channels and switched on by the fragments that hold the dialogs.
 */
enum class DialogKeyConstants {
    AddToPlaylist,
    CreateNewPlaylist,
    EditUserPlaylist,
    DeleteList,
    LogoutFromPlaylistDialog
}

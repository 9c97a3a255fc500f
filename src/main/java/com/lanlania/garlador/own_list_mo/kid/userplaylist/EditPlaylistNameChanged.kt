/*
 * Forwards each edited playlist name to the view model's onPlaylistNameChanged, usable wherever a
 * String callback is expected.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel

internal class EditPlaylistNameChanged(
    private val viewModel: UserPlaylistDetailViewModel,
) : (String) -> Unit {
    override fun invoke(name: String) = viewModel.onPlaylistNameChanged(name)
}

/*
 * Wraps the view model's updatePlaylistName as a no-argument callback, so the rename dialog can
 * commit the name.
 */
package com.lanlania.garlador.own_list_mo.kid.userplaylist

import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistDetailViewModel

internal class EditPlaylistNameUpdate(
    private val viewModel: UserPlaylistDetailViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.updatePlaylistName()
}

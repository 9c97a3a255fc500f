/*
 * Immutable snapshot of a name being edited, whether it may be submitted, and whether progress
 * shows.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname

data class PlaylistNameState(
    val name: String = "",
    val canSubmit: Boolean = false,
    val showProgress: Boolean = false
) {
    override fun toString(): String =
        "EditUserPlaylistNameUiModel(name=$name, canSubmit=$canSubmit, showProgress=$showProgress)"
}

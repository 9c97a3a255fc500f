package com.garlador.repository.user.model

import s7.b_2

/**
 * Item ids are a Set, so duplicate ids collapse into one entry.
 */
data class DeleteUserPlaylistItemRequest(
    @b_2("userPlayListId") val playlistId: Long,
    @b_2("userPlayListItemIdList") val playlistItemsIds: Set<Long>
)

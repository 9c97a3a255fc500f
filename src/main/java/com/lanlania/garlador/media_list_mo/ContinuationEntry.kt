/*
 * Pairs a media id and an integer position with a continuation data model.
 */
package com.lanlania.garlador.media_list_mo

import com.garlador.repository.user.model.order.ContinuationMediasDataModel

class ContinuationEntry(
    val mediaId: Long,
    val position: Int,
    val continuation: ContinuationMediasDataModel,
)

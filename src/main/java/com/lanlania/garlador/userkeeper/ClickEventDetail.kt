/*
 * Holds one click's content fields for analytics, with the user's identity filled in by default
 * from UserDataKeeper.
 */
package com.lanlania.garlador.userkeeper

import com.lanlania.garlador.analytics.model.ContentModel

data class ClickEventDetail(
    override val mediaId: Long? = 0,
    override val recommendId: String? = null,
    override var payloadKey: String? = null,
    override var payloadType: String? = null,
    override var urlPath: String? = null,
    override val tagItemId: Long? = 0,
    override val guid: String? = UserDataKeeper.userData?.guid.orEmpty(),
    val isLogin: Boolean = UserDataKeeper.hasToken(),
) : ContentModel()

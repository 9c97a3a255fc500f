package com.lanlania.garlador.analytics.model

/**
 * A click on a media item (see userkeeper.ClickEventDetail). The recommendation logger normalizes
 * payloadType, payloadKey and urlPath in place before sending them.
 */
open class ContentModel {
    open val mediaId: Long? = null
    open val recommendId: String? = null
    open var payloadKey: String? = null
    open var payloadType: String? = null
    open var urlPath: String? = null
    open val tagItemId: Long? = null
    open val guid: String? = null
}

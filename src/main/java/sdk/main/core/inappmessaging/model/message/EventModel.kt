package sdk.main.core.inappmessaging.model.message

import sdk.main.core.UserDetails

/**
 * Model of an event: its key, segmentation and optional user details.
 */
data class EventModel(
    val key: String,
    val segmentation: Map<String, Any?>,
    val userDetails: UserDetails?
)

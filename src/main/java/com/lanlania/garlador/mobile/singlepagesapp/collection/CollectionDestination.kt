package com.lanlania.garlador.mobile.singlepagesapp.collection

/**
 * Where a tap on a kids collection item leads; KidsCollectionFragment acts on Movie only.
 */
sealed interface CollectionDestination {
    data class Movie(val id: Long, val title: String?) : CollectionDestination
}

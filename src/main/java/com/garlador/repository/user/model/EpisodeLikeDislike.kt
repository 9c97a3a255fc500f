/*
 * Holds one nullable status string, declared var so callers can reassign it in place.
 */
package com.garlador.repository.user.model

data class EpisodeLikeDislike(
    var status: String?
)

/*
 * Carries a nullable list of integer ids for a taste request.
 */
package com.garlador.repository.user.model

/**
 * With no annotations, the key is "list".
 */
data class UserTasteRequestModel(
    val list: List<Int>?
)

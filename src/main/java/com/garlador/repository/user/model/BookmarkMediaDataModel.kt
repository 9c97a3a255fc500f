/*
 * Holds a status string and a favorite flag, both required and non-null.
 */
package com.garlador.repository.user.model

data class BookmarkMediaDataModel(val status : String, val isFavorite: Boolean)

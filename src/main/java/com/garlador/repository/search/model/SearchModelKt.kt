/*
 * Null-safe checks of a SearchModel's type; a null receiver yields false.
 */
@file:JvmName("SearchModelKt")

package com.garlador.repository.search.model

fun SearchModel?.isCast() = this?.type == "Cast"

fun SearchModel?.isCollection() = this?.type == "Collection"

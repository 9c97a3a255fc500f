/*
 * Flips the sort order between newest-first and oldest-first; any other value becomes
 * NewestToOldest.
 */
@file:JvmName("SortKt")

package com.garlador.model.sort

fun Sort.toggle(): Sort = if (this == Sort.NewestToOldest) Sort.OldestToNewest else Sort.NewestToOldest

/*
 * Builds an i from an h0 by copying its fields and deriving display text: a positive year or hit
 * count becomes Persian-digit text, the first casts and all categories become joined strings, and
 * dubsType selects an optional badge. The two private helpers serve only as default arguments, so
 * a caller can pass its own actor or category text instead.
 */
package com.lanlania.garlador.mobile.singlepagesapp.model

import com.microsoft.clarity.ar.i
import com.microsoft.clarity.gl.h0
import com.microsoft.clarity.hu.k
import com.microsoft.clarity.hu.u
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.utils.extension.castListToString
import com.lanlania.garlador.utils.extension.filterActors
import com.lanlania.garlador.utils.extension.toPersianDigits

fun h0.toDetailUiModel(
    freeBadgeVisibility: Boolean,
    actorsName: String? = castSummary(),
    categories: String? = categoriesText()
): i {
    // A missing age range maps to -1, a zero or negative year or hit count gives null text rather
    // than "0", and badgeText is always null here.
    return i(
        title = caption,
        logoImageURL = logoImageURL,
        ageCategory = mediaAgeRangeDataModel?.value ?: -1,
        releaseYearText = year?.takeIf { it > 0 }?.let { toPersianDigits(it.toString()) },
        duration = mediaDuration,
        rating = imdb,
        watchCountText = hit.takeIf { it > 0 }?.let { toPersianDigits(it.toString()) },
        dubsBadge = dubsBadge(),
        hasPersianSubtitle = hasPersianSubtitle,
        description = story,
        showFreeBadge = freeBadgeVisibility,
        badgeText = null,
        actorsName = actorsName,
        categories = categories
    )
}

/**
 * Keeps at most three actors left by filterActors and returns null rather than an empty string
 * when none remain.
 */
private fun h0.castSummary(): String? {
    return filterActors(casts)
        .takeIf { it.isNotEmpty() }
        ?.take(3)
        ?.let(::castListToString)
}

/**
 * Joins names with an Arabic comma, and an empty list gives an empty string, not null.
 */
private fun h0.categoriesText(): String {
    return categories.joinToString(separator = "، ") { it.categoryName }
}

/**
 * Only these two exact strings produce a badge, and any other value, including null, gives none.
 */
fun h0.dubsBadge(): k.a? {
    return when (dubsType) {
        "ExclusiveDubs" -> u.c(h.V2)
        "StudioDubs" -> u.c(h.O0)
        else -> null
    }
}

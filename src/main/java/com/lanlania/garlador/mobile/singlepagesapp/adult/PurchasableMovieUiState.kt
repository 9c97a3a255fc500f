/*
 * Immutable UI state for a purchasable movie: remaining time in milliseconds, purchase status, and
 * flags for title, badge and timer visibility, hiding days, and retrying.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.enums.PurchasableMovieStatusType

data class PurchasableMovieUiState(
    val remainingTimeMillis: Long,
    val status: PurchasableMovieStatusType,
    val showTitle: Boolean,
    val showBadge: Boolean,
    val showTimer: Boolean,
    val hideDays: Boolean,
    val retry: Boolean,
)

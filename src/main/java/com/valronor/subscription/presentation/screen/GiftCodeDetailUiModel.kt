/*
 * Holds what the gift code detail card shows: icon and button resources, the message, and the
 * click action.
 */
package com.valronor.subscription.presentation.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valronor.subscription.R
import app.subscription.TextSource

data class GiftCodeDetailUiModel(
    val isVisible: Boolean = true,
    @DrawableRes val icon: Int,
    @StringRes val title: Int? = R.string.ud_your_purchase_gift_code,
    @StringRes val buttonText: Int,
    val message: TextSource,
    val buttonAction: () -> Unit,
    val giftCode: String? = null,
    val retry: Boolean = false,
)

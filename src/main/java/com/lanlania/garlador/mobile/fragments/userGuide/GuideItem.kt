/*
 * Pairs a string resource message with a drawable icon for one guide card.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GuideItem (
    @StringRes val message: Int,
    @DrawableRes val iconRes: Int
)

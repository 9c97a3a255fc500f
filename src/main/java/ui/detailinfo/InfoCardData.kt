/*
 * One InfoCardList row: drawable icon, string label resource, display value.
 */
package ui.detailinfo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InfoCardData(
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
    val value: String
)

/*
 * Fixed spacing values and a card size that depends on whether the screen is a TV; horizontal
 * padding is read from one of two dimension resources, which requires a composable context.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

object CategoryDimens {

    val smallGap = 6.dp
    val largeGap = 16.dp

    fun getCardSize(onTv: Boolean): IntSize {
        return if (onTv) {
            IntSize(420, 234)
        } else {
            IntSize(720, 404)
        }
    }

    @Composable
    fun horizontalPadding(onTv: Boolean): Dp {
        return if (onTv) {
            dimensionResource(2131166662)
        } else {
            dimensionResource(2131166675)
        }
    }
}

/*
 * Holds one row's vertical bounds and its selection flag; height defaults to bottomY minus topY.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

data class NumberPickerItem(
    val isSelected: Boolean,
    val index: Int,
    val topY: Float,
    val bottomY: Float,
    val height: Float = bottomY - topY,
)

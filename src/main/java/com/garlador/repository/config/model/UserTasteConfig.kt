/*
 * Holds taste-selection settings: an enable flag, minimum and maximum selection counts, and menu
 * and registration visibility, all nullable.
 */
package com.garlador.repository.config.model

data class UserTasteConfig(
    val isEnable:Boolean?,
    val maxSelectionCount:Int?,
    val minSelectionCount:Int?,
    val showInMenu:Boolean?,
    val showInRegistration:Boolean?
)

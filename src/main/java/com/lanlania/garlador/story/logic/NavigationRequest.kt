/*
 * A list position to scroll to, animated unless withAnimation is false.
 */
package com.lanlania.garlador.story.logic

data class NavigationRequest(
    val position: Int,
    val withAnimation: Boolean = true,
)

/*
 * Holds the top bar's display settings; every field except shouldShowTopMenu defaults to null.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

data class MenuToolBarUiModel(
    val menuType: String? = null,
    val isUserLoggedIn: Boolean? = null,
    val shouldShowTopMenu: Boolean = true,
    val profileUrl: String? = null,
    val hasSubscription: Boolean?=null
    )

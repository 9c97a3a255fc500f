/*
 * Title, subtitle and optional body text of a push alert.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

data class PushAlert(
    val title: String?,
    val subtitle: String?,
    val body: String? = null
)

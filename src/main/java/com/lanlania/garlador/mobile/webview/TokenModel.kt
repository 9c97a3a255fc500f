/*
 * Holds a login flag and an optional token, both defaulting to empty.
 */
package com.lanlania.garlador.mobile.webview

import androidx.annotation.Keep

@Keep
data class TokenModel(
        val isLogin: Boolean = false,
        val token: String? = null
)

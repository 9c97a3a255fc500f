/*
 * Pairs a login flag with an optional token, defaulting to logged out with no token.
 */
package com.lanlania.garlador.webview_mo

import androidx.annotation.Keep

@Keep
data class TokenModel(val isLogin: Boolean = false, val token: String? = null)

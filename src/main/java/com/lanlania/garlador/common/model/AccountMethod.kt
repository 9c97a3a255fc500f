/*
 * Lists two account methods, WebView and InApp, as plain constants.
 */
package com.lanlania.garlador.common.model

enum class AccountMethod {
    WebView,
    InApp
}

/*
 * Pages a web view can start on; requests default to Home.
 */
package com.lanlania.garlador.common_app.model

enum class WebViewStartingPage {
    Home, UserMenu, Plans, AboutGarlador, Account, Auth
}

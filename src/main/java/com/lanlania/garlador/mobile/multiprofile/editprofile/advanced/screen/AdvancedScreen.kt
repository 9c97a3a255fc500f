package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

/**
 * The page the advanced settings screen shows: its main page or the blacklist search.
 */
enum class AdvancedScreen {
    Main,
    BlacklistSearch,
}

package com.lanlania.garlador.local.sharedPreference

/**
 * The view models ask for the app preferences under this name; they are GarladorPreferences.
 */
typealias SharedPreferenceManager = GarladorPreferences

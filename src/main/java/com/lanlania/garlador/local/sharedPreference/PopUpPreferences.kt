package com.lanlania.garlador.local.sharedPreference

import android.content.Context

/**
 * Opens its own private "GarladorPopUpPref" file, separate from the analytics preferences.
 */
class PopUpPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("GarladorPopUpPref", Context.MODE_PRIVATE)

}

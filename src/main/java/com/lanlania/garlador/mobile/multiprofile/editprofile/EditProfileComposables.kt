package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import app.pages.StringResources
import app.ui.icontext.DefaultIconText

/**
 * Toast bodies for an h_2 receiver; each passes its receiver and a string resource to
 * DefaultIconText.
 */
object EditProfileComposables {
    val showToastComposable: @Composable h_2.() -> Unit = {
        DefaultIconText(this, null, StringResources.getString(2132082735))
    }

    val showSecondToastComposable: @Composable h_2.() -> Unit = {
        DefaultIconText(this, null, StringResources.getString(2132082901))
    }
}

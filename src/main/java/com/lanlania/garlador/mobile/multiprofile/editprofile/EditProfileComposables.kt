package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.component.toast.BasicToast

/**
 * Toast bodies for a BoxScope receiver; each shows a string resource in a BasicToast.
 */
object EditProfileComposables {
    val showToastComposable: @Composable BoxScope.() -> Unit = {
        BasicToast(painter = null, text = stringResource(2132082735))
    }

    val showSecondToastComposable: @Composable BoxScope.() -> Unit = {
        BasicToast(painter = null, text = stringResource(2132082901))
    }
}

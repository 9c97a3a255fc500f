/*
 * Caps the row width at the dimens' dialogWidth, or at the space the surrounding box offers if
 * that is smaller. It then hands that width and all callbacks to ColdStartBody inside
 * ContentWrapper.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.min
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * maxWidth comes from the BoxWithConstraintsScope receiver, so this runs only inside
 * BoxWithConstraints. For example, a 480dp box gives min(700dp, 480dp) = 480dp.
 */
@Composable
fun BoxWithConstraintsScope.ColdStartBox(
    dimens: ColdStartDimens,
    confirm: () -> Unit,
    confirmEnabled: () -> Boolean,
    confirmTitle: () -> String,
    cancel: () -> Unit,
) {
    // The row never grows wider than the dialog width
    val width = min(dimens.dialogWidth, maxWidth)
    ContentWrapper {
        ColdStartBody(
            dimens = dimens,
            width = width,
            confirm = confirm,
            confirmEnabled = confirmEnabled,
            confirmTitle = confirmTitle,
            cancel = cancel
        )
    }
}

/*
 * Renders KidCountryPickerContent for the given dialog and fragment inside ContentWrapper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
internal fun KidDialogContent(
    dialog: Dismissible<Void>,
    fragment: MediaDetailKidFragment,
) {
    ContentWrapper {
        KidCountryPickerContent(dialog, fragment)
    }
}

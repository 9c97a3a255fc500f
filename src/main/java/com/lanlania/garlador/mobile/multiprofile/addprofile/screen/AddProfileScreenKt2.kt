/*
 * Wraps the add-profile body in AppTheme and a rectangular, full-width surface whose height
 * follows its content. The model and both callbacks go straight through to AddProfileBody.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun AddProfileContent(
    modifier: Modifier,
    model: AddProfileModel,
    navigateToChooseAvatar: () -> Unit,
    onNameChange: (String) -> Unit,
) {
    AppTheme {
        // The caller's modifier is applied first, and the width and height rules are chained after
        // it.
        Surface(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            shape = RectangleShape
        ) {
            // navigateToChooseAvatar is handed on under the parameter name navToChooseAvatar.
            AddProfileBody(
                navToChooseAvatar = navigateToChooseAvatar,
                model = model,
                onNameChange = onNameChange
            )
        }
    }
}

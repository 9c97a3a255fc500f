/*
 * Provides a single-line input for a profile name. It passes the text and the change callback
 * straight to AppInputComponent, with a fixed surfaceVariant background, 12dp rounded corners and
 * 12dp by 8dp inner padding. It keeps no state of its own, so the caller holds name and must pass
 * edits from onNameChange back in.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.AppInputComponent
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors

@Composable
public fun ProfileNameTextField(
    name: String,
    onNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = ResourceTextStyles.primaryTextStyle,
    placeholder: (@Composable () -> Unit)? = null
) {
    // enabled is forwarded as enable. textStyle defaults to ResourceTextStyles.primaryTextStyle,
    // and placeholder defaults to null.
    AppInputComponent(name = name,
        onValueChange = onNameChange,
        modifier = modifier,
        bgColor = AppColors.surfaceVariant,
        shape = RoundedCornerShape(12.dp),
        enable = enabled,
        textStyle = textStyle,
        isSingleLine = true,
        innerPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        placeholder = placeholder)
}

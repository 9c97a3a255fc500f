/*
 * Fixed layout values for the authentication options screen: a 24 corner radius and padding of
 * 12dp vertically and 10dp horizontally.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class AuthOptionsDimens {
    val cornerRadius: Float = 24f
    val contentPadding = PaddingValues(
        vertical = 12.dp,
        horizontal = 10.dp,
    )
}

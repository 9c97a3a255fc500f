/*
 * Lock icon from the lock drawable, with a null content description so accessibility services
 * treat it as decorative.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lanlania.garlador.mobile.R

internal val lockIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_lock),
        contentDescription = null,
    )
}

/*
 * Holds the icon content shared by filter buttons: the filter drawable, tinted with the white
 * color resource and labelled with the filter string for accessibility.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R

object FilterButtonContent {

     /**
      * The lambda is created once with the object, but its resources are looked up again each time
      * it composes.
      */
     val buttonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = stringResource(R.string.filter),
            tint = colorResource(R.color.white)
        )
    }
}

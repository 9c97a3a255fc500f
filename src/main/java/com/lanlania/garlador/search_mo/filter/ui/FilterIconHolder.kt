/*
 * Holds one composable lambda that draws the filter button icon. Its drawable, tint, accessibility
 * description and size all come from this module's resources.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R

object FilterIconHolder {

    /**
     * Stored as a lambda value, so callers can pass FilterIconHolder.Icon2 wherever a composable
     * slot is expected.
     */
    val Icon2: @Composable () -> Unit = {
        val painter = painterResource(id = R.drawable.ic_filter_btn_button)
        val tint = colorResource(id = R.color.icon_button_primary_default)
        val description = stringResource(id = R.string.button_filter_content_description)
        Icon(
            painter = painter,
            contentDescription = description,
            modifier = Modifier.size(dimensionResource(id = R.dimen.size_m)),
            tint = tint
        )
    }
}

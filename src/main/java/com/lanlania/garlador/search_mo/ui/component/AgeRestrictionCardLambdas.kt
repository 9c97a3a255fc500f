/*
 * Defines an info icon whose drawable, accessibility description and size all come from module
 * resources.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.search_mo.R

private object AgeRestrictionCardLambdas {
    /**
     * The size comes from a dimension resource, so it can differ by resource qualifier;
     * contentDescription gives screen readers a label.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_info),
            contentDescription = stringResource(id = R.string.search_age_restriction_info_icon_description),
            modifier = Modifier.size(dimensionResource(id = R.dimen.search_card_icon_size)),
        )
    }
}

/*
 * Holds three reusable composable lambdas in one internal object: a filter icon tinted from
 * resources, and two category items that show the same label and ignore clicks.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.designres.ColorResources
import com.microsoft.clarity.designres.Drawables
import com.microsoft.clarity.searchres.Strings

internal object ComposableSingletons {
    /**
     * The icon, its description and its tint are read from resources each time the lambda runs
     * inside composition.
     */
    val filterIcon: @Composable () -> Unit = {
        Icon(
            painterResource(Drawables.categoryItemIcon),
            stringResource(Strings.filterIconDescription),
            tint = colorResource(ColorResources.filterIconTint),
        )
    }

    /**
     * The empty click handler means tapping this item does nothing.
     */
    val noOpCategoryItem: @Composable () -> Unit = {
        FilterCategoryItem(
            stringResource(Strings.categoryItemLabel),
            {},
        )
    }

    /**
     * Same content as noOpCategoryItem, but declared as its own separate lambda instance.
     */
    val anotherNoOpCategoryItem: @Composable () -> Unit = {
        FilterCategoryItem(
            stringResource(Strings.categoryItemLabel),
            {},
        )
    }
}

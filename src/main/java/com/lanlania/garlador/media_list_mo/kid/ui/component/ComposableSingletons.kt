/*
 * Holds composable lambdas: a short label for a toolbar text button, styled with the kids theme
 * colour, 12 sp and the button typography, and a column that renders KidsHomeToolbar twice with
 * the same label. Both lambdas are mutable fields, and the getter hands out the label lambda.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.microsoft.clarity.model.ToolbarItem
import com.microsoft.clarity.resources.Strings
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.microsoft.clarity.toolbar.toolbarDefaults
import com.lanlania.garlador.common_app.compose.component.topbar.phoneToolBarHeight

internal object KidsHomeToolbarComposables {
    @JvmField
    var textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(Strings.kidsToolbarButtonLabel),
            color = AppTheme.colors.kidsToolbarButton,
            fontSize = 12.sp,
            style = AppTypography.buttonLabel
        )
    }

    // Shows the toolbar once selected and once unselected, separated by a divider.
    @JvmField
    var toolbarContent: @Composable () -> Unit = {
        Column {
            // Passing three empty lambdas makes every callback a no-op here, and both toolbars get
            // the same fixed phone height.
            KidsHomeToolbar(
                Modifier.height(phoneToolBarHeight),
                toolbarDefaults(),
                ToolbarItem("خانه", true),
                {},
                {},
                {}
            )
            Divider(Modifier.height(1.dp))
            KidsHomeToolbar(
                Modifier.height(phoneToolBarHeight),
                toolbarDefaults(),
                ToolbarItem("خانه", false),
                {},
                {},
                {}
            )
        }
    }

    /**
     * Callers get whichever lambda the field holds at call time, so a reassignment shows up in
     * later calls.
     */
    fun getTextButtonContent(): @Composable RowScope.() -> Unit {
        return textButtonContent
    }
}

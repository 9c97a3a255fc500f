/*
 * Holds fixed composable lambdas for the user menu screen: a logo icon, two button labels, a
 * profile-setting arrow icon, and favorites, toggle and checkbox items filled with hard-coded
 * values and empty handlers. Three wrappers (textLambda, badgeCountLambda, secondaryCountLambda)
 * render the checkbox, favorites and toggle lambdas inside Rtl. Each wrapper reads its target
 * property only when it is composed, not when the object is built, so a wrapper may refer to a
 * lambda declared further down.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.r0.e0
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.utils.extension.toPersianDigits

/**
 * Composable lambdas used by the user menu screen.
 * */
object ComposableSingletonsUserMenuScreenKt {
    /**
     * The null contentDescription marks the logo as decorative, so accessibility services skip it;
     * the tint follows the theme's primaryText colour.
     */
    val backgroundIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_logo_j),
            contentDescription = null,
            modifier = Modifier.background(v.a.c),
            tint = AppTheme.colors.primaryText,
        )
    }

    // Checkbox item laid out right-to-left
    val textLambda: @Composable () -> Unit = {
        Rtl(content = checkboxLambda)
    }

    /**
     * Fills the available width with start-aligned text from a string resource, using a copy of
     * the default text style with only the font weight changed.
     */
    val appButtonLabelLambda: @Composable e0.() -> Unit = {
        val labelModifier = Modifier.fillMaxWidth()
        val labelText = stringResource(id = R.string.button_label_plan)
        val labelStyle = AppTypography.defaultTextStyle.copy(fontWeight = FontWeight.a)
        Text(
            text = labelText,
            modifier = labelModifier,
            textAlign = TextAlign.Start,
            style = labelStyle
        )
    }

    /**
     * Matches appButtonLabelLambda except for the string and an explicit colour, which Text
     * applies over any colour carried in the style.
     */
    val appButtonColoredLabelLambda: @Composable e0.() -> Unit = {
        val labelModifier = Modifier.fillMaxWidth()
        val labelColor = AppColors.textSecondary
        val labelText = stringResource(id = R.string.button_user_label)
        val labelStyle = AppTypography.defaultTextStyle.copy(fontWeight = FontWeight.a)
        Text(
            text = labelText,
            modifier = labelModifier,
            color = labelColor,
            textAlign = TextAlign.Start,
            style = labelStyle
        )
    }

    /**
     * Keeps the arrow at its intrinsic size and gives it a fixed accessibility label.
     */
    val profileSettingIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = "profile-setting",
            modifier = Modifier.wrapContentSize(),
        )
    }

    /**
     * The numeric badge count and the text shown for it are set separately here, so changing one
     * leaves the other as it is; the click does nothing.
     */
    val favoritesButtonLambda: @Composable () -> Unit = {
        FavoritesButton(
            labelId = "علاقه مندی",
            badgeIconId = R.drawable.ic_heart,
            modifier = Modifier,
            badgeCount = 2,
            badgeCountLambda = { "2".toPersianDigits() },
            onClick = { },
        )
    }

    // Favorites button laid out right-to-left
    val badgeCountLambda: @Composable () -> Unit = {
        Rtl(content = favoritesButtonLambda)
    }

    /**
     * Every argument is fixed, the toggle callback is empty, and the final true is passed by
     * position after the named arguments.
     */
    val toggleItemLambda: @Composable () -> Unit = {
        com.lanlania.garlador.usermenu_mo.usermenuscreen.ToggleItem(
            modifier = Modifier,
            secondaryCountLambda = { "2".toPersianDigits() },
            primaryVisibility = 2,
            secondaryVisibility = true,
            onToggleClicked = { },
            true
        )
    }

    // Toggle item laid out right-to-left
    val secondaryCountLambda: @Composable () -> Unit = {
        Rtl(content = toggleItemLambda)
    }

    /**
     * The checkbox is always visible, and its change callback is empty, so checking it triggers no
     * action.
     */
    val checkboxLambda: @Composable () -> Unit = {
        CheckboxItem(
            modifier = Modifier,
            onCheckedChange = { },
            checkBoxVisibility = true
        )
    }
}

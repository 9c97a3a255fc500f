/*
 * Supplies the building blocks of the playback settings page: a top bar, a switch card whose
 * content slot holds its options, and a subtitle card built on that switch card. AppThemeStyles
 * gathers the colours, read from AppTheme during composition, together with fixed card dimensions,
 * and AppIcons names the back drawable. SubtitleCard ties the switch to the option rows: the rows
 * are enabled, and can show a selection, only while the switch is on.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.player.track.Subtitle
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.SubtitleOption

/** The theme values the playback screen reads: the app's colours and the card dimensions. */
internal object AppThemeStyles {
    object Theme {
        val colors: AppColors
            /**
             * The getter is composable and read-only, so it reads AppTheme.colors at each access
             * but can be used only from composition.
             */
            @Composable @ReadOnlyComposable get() = AppTheme.colors
        /**
         * Points at the Dimens object below, so Theme.dimens and Dimens give the same values.
         */
        val dimens = Dimens
    }

    object Dimens {
        /**
         * Fixed dp constants, not taken from the theme.
         */
        val widthAdaptiveCardLg = 600.dp
        val layoutMarginGlobal = 16.dp
        val paddingXs = 4.dp
    }
}

internal object AppIcons {
    val back = R.drawable.ic_back
}

/** The page's top bar: a back button and the title. */
@Composable
internal fun AppBar(title: String, backIcon: Int, onBack: () -> Unit, backIconDescription: String) {
    // A fixed 56dp row; the title follows the back button without weight, so it takes only its own
    // width.
    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(id = backIcon), contentDescription = backIconDescription, tint = AppTheme.colors.iconTint)
        }
        Text(text = title, color = AppTheme.colors.primaryText, style = ResourceTextStyles.bodyStyle)
    }
}

/** A card with a titled switch; [content] (its options) shows below the description. */
@Composable
internal fun SettingsSwitchItem(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    colors: Color?,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters here: the 12dp top padding sits outside the rounded background, and
    // the 16dp padding sits inside it.
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .background(AppTheme.colors.surfaceVariant, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // The whole title row toggles the switch.
        Row(
            modifier = Modifier.toggleable(value = checked, onValueChange = onCheckedChange),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, color = AppTheme.colors.primaryText, modifier = Modifier.weight(1f))
            // onCheckedChange is null, so the switch takes no clicks of its own; the toggleable
            // row calls onCheckedChange with the flipped value. A given colour replaces only the
            // checked track colour, and null keeps all the default colours.
            Switch(
                checked = checked,
                onCheckedChange = null,
                colors = colors?.let { SwitchDefaults.colors(checkedTrackColor = it) } ?: SwitchDefaults.colors()
            )
        }
        // The description and the content sit outside the toggleable row, so taps on them do not
        // flip the switch.
        Text(text = description, color = AppTheme.colors.textSecondary, style = ResourceTextStyles.bodyStyle)
        content()
    }
}

/** The default subtitle's card: a switch, then one option row per subtitle, active while it is on. */
@Composable
internal fun SubtitleCard(
    subtitleCode: String,
    subtitleOptions: List<SubtitleOption>,
    onCheckedSelectingChange: (Boolean) -> Unit,
    onSelectSubtitle: (Subtitle) -> Unit,
    modifier: Modifier,
    selected: Boolean,
    tint: Color?
) {
    // The card's switch shows selected, toggling it calls onCheckedSelectingChange, and tint
    // becomes the checked track colour.
    SettingsSwitchItem(
        title = stringResource(id = R.string.choosing_subtitle),
        description = stringResource(id = R.string.description_choosing_subtitle),
        checked = selected,
        onCheckedChange = onCheckedSelectingChange,
        modifier = modifier,
        colors = tint,
    ) {
        // A row is marked only when the switch is on and its code equals subtitleCode; e.g. with
        // selected true and "eng-en", only the English row is marked. With the switch off, every
        // row is unmarked and disabled. A tap wraps the option's code in a Subtitle.
        subtitleOptions.forEach { option ->
            OptionRow(
                text = stringResource(id = option.label),
                selected = selected && subtitleCode == option.code,
                onClick = { onSelectSubtitle(Subtitle(option.code)) },
                enabled = selected
            )
        }
    }
}

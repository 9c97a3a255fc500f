/*
 * Builds a Compose panel for filtering by production year: a header row with an icon button, a
 * yes/no switch between calendars, two year pickers, and apply and reset buttons.
 * showYearRangeFilter drives the flow. It changes the ProductionYear object through its methods,
 * then copies productionYear.revision() into a local int state, and that write makes the derived
 * from and to year states recompute so the pickers redraw. The other composables only draw and
 * pass taps to the callbacks they are given. Applying reads the current derived years, passes them
 * to onSubmitYears and then calls onDismiss.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.infoButtonColors
import colors.primaryButtonColors
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPicker
import com.lanlania.garlador.common_app.compose.customUI.number_picker.NumberPickerStyle
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.search_mo.R
import app.ui.image.ImageButton
import model.ProductionYear
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles

/**
 * Puts the two filter actions side by side at equal widths. The apply button is drawn first, on
 * the left, even though onDefaultClicked is the earlier parameter.
 */
@Composable
fun showSubmitAndDefaultButtons(
    modifier: Modifier = Modifier,
    onDefaultClicked: () -> Unit, onSubmitClicked: () -> Unit
) {

    Row(modifier = modifier) {


        ButtonWithIcons(
            modifier = Modifier.weight(1f),
            normalBackground = infoButtonColors(),
            text = R.string.apply_filters,
            onClick = onSubmitClicked
        )
        Spacer(modifier = Modifier.width(dimensionResource(2131166658)))
        ButtonWithIcons(
            modifier = Modifier.weight(1f),
            normalBackground = primaryButtonColors(),
            text = R.string.reset_filters,
            onClick = onDefaultClicked
        )
    }
}

/**
 * Centres the label across the full width and lays an icon button over it. When checked, the close
 * drawable sits at the end; otherwise the year_filter drawable sits at the start.
 */
@Composable
fun showCheckableOption(label: String, checked: Boolean, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(1f), contentAlignment = Alignment.TopStart) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = label,
            color = getThemeTextColor(),
            style = ResourceTextStyles.bodyTextStyle(),
        )
        val checkedIcon =
            if (checked) painterResource(R.drawable.close)
            else painterResource(R.drawable.year_filter)
        ImageButton(
            tint = getThemeTextColor(),
            modifier = Modifier.align(if (checked) Alignment.CenterEnd else Alignment.CenterStart),
            resId = checkedIcon,
            contentDescription = null,
            onClick = onClick,
        )
    }

}

/**
 * toggled only picks the header icon, while onDismiss serves both as that icon's tap handler and
 * as the last step after applying.
 */
@Composable
fun showYearRangeFilter(
    modifier: Modifier,
    productionYear: ProductionYear, toggled: Boolean, onDismiss: () -> Unit,
    onSubmitYears: (singleValue: Int, secondValue: Int) -> Unit,
    onResetYears: (ProductionYear) -> Unit
) {

    // Updated after every edit of productionYear so that the derived years are read again
    val defaultYearState = remember { mutableIntStateOf(productionYear.revision()) }
    // The derived state reads defaultYearState.intValue only to subscribe to it; the value it
    // yields comes from productionYear.fromYear(). Keying remember on productionYear gives a new
    // instance fresh derived states bound to it.
    val selectedYearState =
        remember(productionYear) { derivedStateOf { defaultYearState.intValue; productionYear.fromYear() } }
    val selectedToYearState =
        remember(productionYear) { derivedStateOf { defaultYearState.intValue; productionYear.toYear() } }
    // Compose does not observe changes made inside ProductionYear, so each changing callback ends
    // by writing the new revision. An int state ignores a write of an equal value, so a change
    // that leaves revision() the same triggers no redraw.
    val toggleCalendar = remember(productionYear) {
        {
            productionYear.toggleCalendar()
            defaultYearState.intValue = productionYear.revision()
        }
    }

    // The background is the reverse of getThemeTextColor: white in a dark scheme, slateBlue
    // otherwise. Text drawn in that colour therefore stands out against it.
    val defaultBackground =
        (if (ColorSchemeSelector.LocalColorScheme.current.isDark) ColorPalette.white
        else ColorPalette.slateBlue)
    Column(
        modifier = modifier
            .background(defaultBackground, RectangleShape)
            .padding(dimensionResource(2131166658))) {
        showCheckableOption(productionYear.title, toggled, onDismiss)
        Spacer(modifier = Modifier.height(dimensionResource(2131166653)))
        // Yes is selected while the year is Shamsi. Choosing the other half runs toggleCalendar,
        // which flips the calendar and then bumps the revision.
        showYesNoToggle(
            productionYear.isShamsi(), toggleCalendar
        )
        Spacer(modifier = Modifier.height(dimensionResource(2131166654)))

        // Shamsi years are 621 years behind Gregorian ones
        val miladiYearRange = if (productionYear.isShamsi()) productionYear.yearRange.minYear.minus(621) else productionYear.yearRange.minYear
        // In Shamsi mode both bounds move down by 621, so a range of 2000..2024 is shown as
        // 1379..2003. Otherwise the bounds are used as they are.
        val miladiYearRangeTo = if (productionYear.isShamsi()) productionYear.yearRange.maxYear.minus(621) else productionYear.yearRange.maxYear
        // Reading .value during composition subscribes this Column to the derived states, so a
        // revision change recomposes it with the new years.
        val fromYear = selectedYearState.value
        val toYear = selectedToYearState.value
        val onFromYearChanged = remember(productionYear) {
            { year: Int ->
                productionYear.updateFromYear(year)
                defaultYearState.intValue = productionYear.revision()
            }
        }
        val onToYearChanged = remember(productionYear) {
            { year: Int ->
                productionYear.updateToYear(year)
                defaultYearState.intValue = productionYear.revision()
            }
        }
        showYearPickers(miladiYearRange, miladiYearRangeTo, fromYear, toYear,
            onFromYearChanged,
            onToYearChanged
        )
        Spacer(modifier = Modifier.height(dimensionResource(2131166654)))
        // Hands the same instance to the caller and then refreshes the revision, so any change the
        // caller made to it shows up in the pickers.
        val defaultReset = remember(onResetYears, productionYear) {
            {
                onResetYears(productionYear)
                defaultYearState.intValue = productionYear.revision()
            }
        }
        // Keyed on productionYear too, because the derived states holding both years are rebuilt
        // for a new instance.
        val submitYears = remember(onDismiss, onSubmitYears, productionYear) {
            {
                // Both years are read when the button is clicked, not captured during composition,
                // so they match the latest revision. onDismiss runs only after onSubmitYears
                // returns.
                onSubmitYears(selectedYearState.value, selectedToYearState.value)
                onDismiss()
            }
        }
        showSubmitAndDefaultButtons(
            onSubmitClicked = submitYears,
            onDefaultClicked = defaultReset,
        )
    }
}

@Composable
fun showYesNoToggle(checked: Boolean, onClick: () -> Unit) {
    // Builds a pill-shaped two-way switch. Clipping before the background rounds the track, and
    // the inner padding then insets both halves from its edge.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(dimensionResource(2131166663))
            .clip(RoundedCornerShape(dimensionResource(2131166660)))
            .background(colorResource(2131099819), RectangleShape)
            .padding(dimensionResource(2131166660), dimensionResource(2131166662)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both halves share one modifier. weight(.5f) on each gives them equal widths, and the
        // same clip rounds the highlighted half.
        val mod = Modifier
            .height(dimensionResource(2131166663))
            .weight(.5f)
            .clip(RoundedCornerShape(dimensionResource(2131166660)))
        // A tap on the half that is not selected fires onClick; a tap on the selected half keeps it.
        showSelectableText(
            stringResource(R.string.yes), checked,
            { if (!checked) onClick() }, mod)
        Spacer(modifier = Modifier.width(dimensionResource(2131166658)))
        showSelectableText(
            stringResource(R.string.no), !checked,
            { if (checked) onClick() }, mod)
    }
}

/**
 * Draws a tappable text cell: a selected cell gets a coloured fill and a second text colour, and
 * an unselected one stays transparent. indication = null turns off the press ripple. The default
 * interaction source is remembered separately at each call site.
 */
@Composable
fun showSelectableText(
    text: String,
    selectedState: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val background = if (selectedState) colorResource(2131099691) else Color.Transparent
    Box(
        modifier = modifier
            .clickable(interactionSource, indication = null, onClick = onClick)
            .background(background, RectangleShape),
        contentAlignment = Alignment.Center) {

        // The Text takes the caller's modifier again, so the size rules that shape the Box also
        // shape the text. wrapContentSize then centres the text within that space.
        Text(
            modifier = modifier.wrapContentSize(),
            text = text,
            color = if (selectedState) colorResource(2131100813) else colorResource(2131099816),
            style = ResourceTextStyles.bodyTextStyle(),
            fontWeight = FontWeight.Bold
        )
    }
}



/**
 * yearFromValue and yearToValue bound the range shared by both pickers. defaultYear and
 * selectedYear are the current from and to selections. The ColumnScope receiver is needed for
 * align.
 */
@Composable
fun ColumnScope.showYearPickers(
    yearFromValue: Int,
    yearToValue: Int,
    defaultYear: Int,
    selectedYear: Int,
    onStartYearTypedAction: (Int) -> Unit,
    onEndYearTypeAction: (Int) -> Unit
) {
    // The style is built once on the first composition and shared by both pickers. It uses a 14 sp
    // secondary text style with white dividers.
    val pickerStyle = remember {
        NumberPickerStyle(
            backgroundColor = ColorPalette.slateBlue,
            textStyle = ResourceTextStyles.secondaryTextStyle
                .copy(fontSize = 14.sp),
            dividerColor = ColorPalette.white,
            dividerThickness = 1.5.dp,
        )
    }
    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131166655)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.year_from),
            color = getThemeTextColor(),
            style = ResourceTextStyles.labelTextStyle()
        )
        // This picker shows the from year and reports changes through onStartYearTypedAction. The
        // picker below uses the same range for the to year.
        NumberPicker(
            Modifier
                .width(60.dp)
                .height(160.dp),
            defaultYear,
            yearFromValue..yearToValue,
            0,
            false,
            onStartYearTypedAction,
            remember { { year: Int -> year.toString() } },
            pickerStyle,
        )
        Text(
            text = stringResource(R.string.year_to),
            color = getThemeTextColor(),
            style = ResourceTextStyles.labelTextStyle()
        )
        NumberPicker(
            Modifier
                .width(60.dp)
                .height(160.dp),
            selectedYear,
            yearFromValue..yearToValue,
            0,
            false,
            onEndYearTypeAction,
            remember { { year: Int -> year.toString() } },
            pickerStyle,
        )

    }

}

/**
 * Gives the panel's text colour: navy in a dark scheme and white otherwise, the reverse of the
 * background chosen in showYearRangeFilter.
 */
@Composable
fun getThemeTextColor() =
    if (ColorSchemeSelector.LocalColorScheme.current.isDark) ColorPalette.navy else ColorPalette.white

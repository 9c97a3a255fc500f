/*
 * Builds the production-year filter sheet in Compose: a header with an icon button, a two-tab
 * selector for the year type, two number pickers bounding a year range, and a reset button. The
 * category state object feeds every part: its title labels the header, its isFirstYearType flag
 * picks the selected tab and is flipped in place by the tab toggle, and its min, max, start and
 * end years drive the pickers. Picker changes, dismissal and reset are not applied here but handed
 * to the caller's callbacks. Text colour for the header and labels comes from one shared
 * theme-aware helper.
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.picker.NumberPicker
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.isDarkTheme
import com.lanlania.garlador.utils.extension.toEnglishNumbers
import kotlinx.collections.immutable.toImmutableList

/**
 * Root of the sheet; the pickers show startYear and endYear as held by category, and the reset
 * button passes that whole category object back through onResetYears.
 */
@Composable
fun ProductionYearBottomSheetContent(
    category: FilterCategoryUiState.ProductionYear,
    isExpanded: Boolean = false, // 'isExpanded' default is false
    onDismiss: () -> Unit,
    onStartYearChanged: (Int) -> Unit,
    onEndYearChanged: (Int) -> Unit,
    onResetYears: (FilterCategoryUiState.ProductionYear) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered per category instance, so the same lambda is reused across recompositions until a
    // different category object arrives; it flips isFirstYearType directly on that object instead
    // of going through a callback.
    val onYearTypeClick = remember(category) {
        {
            category.isFirstYearType = !category.isFirstYearType
        }
    }
    // The background switches between two theme colours depending on MaterialTheme.isDarkTheme().
    Column(
        modifier = modifier
            .background(if (MaterialTheme.isDarkTheme()) c.B() else c.n())
            .padding(d.g())
    ) {
        // Header
        Header(
            text = category.title,
            expanded = isExpanded,
            onClick = onDismiss
        )

        Spacer(modifier = Modifier.height(d.b()))

        // Both tabs get this same toggle, so tapping the tab that is not selected switches to
        // its type, and tapping the selected tab keeps it.
        ProductionYearTypes(isStart = category.isFirstYearType, onClick = onYearTypeClick)

        Spacer(modifier = Modifier.height(d.c()))

        // minYear and maxYear bound both pickers, while startYear and endYear are their current
        // selections.
        SelectProductionYearsRow(
            start = category.minYear,
            end = category.maxYear,
            startYear = category.startYear,
            endYear = category.endYear,
            onStartYearChanged = onStartYearChanged,
            onEndYearChanged = onEndYearChanged
        )

        Spacer(modifier = Modifier.height(d.c()))

        // Reset Button
        AppButton(
            text = stringResource(com.microsoft.clarity.kl.h.l4),
            style = com.microsoft.clarity.zl.c.d(),
            modifier = Modifier.fillMaxWidth(),
            onClick = { onResetYears(category) }
        )
    }
}

/**
 * Draws the title centred across the full width with the icon button overlaid in the same Box, so
 * the title stays centred wherever the button sits.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Header(
    text: String,
    expanded: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Centered text
        Text(
            text = text,
            style = m.e(),
            color = getProductionYearTextsColor(),
            modifier = Modifier.align(Alignment.Center),
        )

        // Without the minimum touch target the icon button only takes the size of its icon
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            // Icon button aligned to the end of the row when expanded, to the start otherwise
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(if (expanded) Alignment.CenterEnd else Alignment.CenterStart)
            ) {
                // The painter is chosen by the same expanded flag as the alignment, so the
                // button's position and its icon always change together.
                Icon(
                    painter = if (expanded) {
                        painterResource(com.microsoft.clarity.kl.c.i)
                    } else {
                        painterResource(com.microsoft.clarity.kl.c.s)
                    },
                    contentDescription = null,
                    tint = getProductionYearTextsColor()
                )
            }
        }
    }
}

/**
 * Two-tab selector: isStart highlights the first tab and its negation the second, so exactly one
 * tab is highlighted at a time.
 */
@Composable
private fun ProductionYearTypes(
    isStart: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(d.l())
            .clip(RoundedCornerShape(d.i()))
            .background(colorResource(com.microsoft.clarity.kl.a.j))
            .padding(
                horizontal = d.i(),
                vertical = d.k()
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both tabs share this modifier, and a weight of 0.5 each splits the width left after the
        // spacer evenly between them.
        val yearTypeModifier = Modifier
            .height(d.l())
            .weight(0.5f)
            .clip(RoundedCornerShape(d.i()))
        // Calls onClick only when this tab is not selected; with isStart true a tap here does
        // nothing.
        YearTypeText(
            text = stringResource(com.microsoft.clarity.rt.c.j),
            isSelected = isStart,
            onClick = { if (!isStart) onClick() },
            modifier = yearTypeModifier
        )
        Spacer(Modifier.width(d.g())) // Add spacing between items
        // Mirror of the first tab: with isStart true a tap here calls onClick and flips the type,
        // with isStart false it is ignored.
        YearTypeText(
            text = stringResource(com.microsoft.clarity.rt.c.i),
            isSelected = !isStart,
            onClick = { if (isStart) onClick() },
            modifier = yearTypeModifier
        )
    }
}

/**
 * Lays out two label-and-picker pairs in one row; the ColumnScope receiver is what allows
 * align(Alignment.CenterHorizontally) on that row.
 */
@Composable
private fun ColumnScope.SelectProductionYearsRow(
    start: Int,
    end: Int,
    startYear: Int,
    endYear: Int,
    onStartYearChanged: (Int) -> Unit,
    onEndYearChanged: (Int) -> Unit,
) {
    // Rebuilt only when the bounds change, e.g. start 2000 and end 2002 give three labels for
    // 2000, 2001 and 2002, each passed through toEnglishNumbers; if start is greater than end the
    // range is empty and so is the list.
    val years = remember(start, end) {
        (start..end).map { it.toString().toEnglishNumbers() }.toImmutableList()
    }

    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(d.d()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(com.microsoft.clarity.rt.c.h),
            style = m.c(),
            color = getProductionYearTextsColor(),
        )
        // Both pickers get the same min, max and years list, so each offers every year from start
        // to end whatever the other picker holds.
        NumberPicker(
            min = start,
            max = end,
            value = startYear,
            onValueChange = onStartYearChanged,
            itemList = years
        )
        Text(
            stringResource(com.microsoft.clarity.rt.c.k),
            style = m.c(),
            color = getProductionYearTextsColor(),
        )

        NumberPicker(
            min = start,
            max = end,
            value = endYear,
            onValueChange = onEndYearChanged,
            itemList = years
        )

    }
}

/**
 * Shared by the header and the picker labels so all of the sheet's text changes colour together
 * with the dark theme.
 */
@Composable
fun getProductionYearTextsColor() =
    if (MaterialTheme.isDarkTheme()) c.p() else c.B()


/**
 * A single tab cell, clickable with no indication and, unless a source is passed in, its own
 * remembered interaction source; isSelected sets the background to a resource colour instead of
 * transparent and swaps the text between two resource colours.
 */
@Composable
private fun YearTypeText(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ).background(if (isSelected) colorResource(com.microsoft.clarity.kl.a.c) else Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = modifier.wrapContentSize(),
            style = m.e(),
            fontWeight = FontWeight.Bold,
            color = if (isSelected) {
                colorResource(com.microsoft.clarity.kl.a.y)
            } else {
                colorResource(com.microsoft.clarity.kl.a.h)
            },
        )
    }
}

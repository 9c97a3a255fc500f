/*
 * Renders an age-range card with a title row and info button, a step slider with an age badge at
 * each step, and a description text. The caller's provider supplies a resource that is turned into
 * a range object, using the built-in list from createAgeRangeProvider as the default. The slider
 * reports a new whole-number age through onSelectedAgeChanged, and info clicks go to
 * onAgeRangeInfoClick. The slider's own position is reset to the range's selected age each time it
 * recomposes, so what it shows follows the caller's data.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.gq.a
import com.microsoft.clarity.iq.c
import com.microsoft.clarity.iq.m
import com.microsoft.clarity.iq.n
import com.lanlania.garlador.common_app.compose.component.badge.AgeBadge
import com.lanlania.garlador.common_app.compose.component.button.AppIconButton
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider.StepSlider
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.CategoryBackground
import com.lanlania.garlador.mobile.multiprofile.editprofile.component.Description

@Composable
fun AgeRangeSelection(
    ageRangeResProvider: () -> m<a>,
    onSelectedAgeChanged: (Int) -> Unit,
    onAgeRangeInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0.dp)
) {

    // The provider runs on every recomposition, but the remember below rebuilds the range only
    // when the returned resource differs from the previous one.
    val ageRangeResource = ageRangeResProvider()
    // Falls back to the built-in age range when the resource carries no data
    val ageRange = remember(ageRangeResource) {
        n.a(ageRangeResource, createAgeRangeProvider())
    }

    // Children are placed in order: title row, slider, then description.
    CategoryBackground(modifier = modifier, shape = shape) {

        AgeTitle(
            onInfoClick = onAgeRangeInfoClick
        )
        AgeSlider(
            modifier = Modifier.fillMaxWidth(),
            ageRange = ageRange,
            onIntChanged = onSelectedAgeChanged,
            isCurrentlySelected = n.d(ageRangeResource)
        )
        Description(
            stringResource(id = com.microsoft.clarity.kl.h.q),
            fontFamily = FontFamily(Font(com.microsoft.clarity.kl.d.a))
        )
    }
}

//region AgeTitle
@Composable
private fun AgeTitle(
    onInfoClick: () -> Unit
) {

    // SpaceBetween keeps the title at the start and the info button at the end of the full-width
    // row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(id = com.microsoft.clarity.kl.h.s),
            fontWeight = FontWeight.Bold,
            style = com.microsoft.clarity.yl.m.e()
        )

        // Color.Unspecified leaves the icon painter's own colours untinted.
        AppIconButton(
            onInfoClick,
            painterResource(id = com.microsoft.clarity.kl.c.g0),
            stringResource(id = com.microsoft.clarity.tp.g.c),
            tint = Color.Unspecified
        )
    }
}
//endregion

//region AgeSlider

@Composable
private fun AgeSlider(
    ageRange: a,
    modifier: Modifier = Modifier,
    onIntChanged: (Int) -> Unit = {},
    isCurrentlySelected: Boolean = true,
) {
    // Items are indexed by the slider's step index, so their count sets the number of steps.
    val items = ageRange.a()
    val ageInterval = ageRange.b()
    val selectedAge = ageRange.c()
    // For example, an interval from 3 to 15 gives a value range of 3f..15f, and it is rebuilt only
    // when the interval changes.
    val valueRange = remember(ageInterval) {
        ageInterval.first.toFloat()..ageInterval.last.toFloat()
    }
    var sliderPosition by
        rememberSaveable {
            mutableFloatStateOf(selectedAge.toFloat())
        }

    // Runs on every recomposition of AgeSlider and replaces the saved position with the range's
    // selected age.
    sliderPosition = selectedAge.toFloat()

    ContentWrapper {
        StepSlider(
            items.size,
            sliderPosition,
            { sliderPosition = it },
            modifier,
            valueRange,
            {
                // toInt truncates, so a position of 6.9f is reported as 6.
                val sliderValue = sliderPosition.toInt()
                // The callback fires only when the value differs from the selected age; at
                // position 7.0 with a selected age of 5, it reports 7, and at 5.0 it reports
                // nothing.
                if (sliderValue != selectedAge)
                    onIntChanged(sliderValue)
            },
            isCurrentlySelected
        ) { index: Int, selected: Boolean ->
            AgeBadge(
                Modifier.alpha(if (selected) 1f else 0.5f),
                items[index].c()
            )
        }
    }
}
//endregion
fun createAgeRangeProvider(): a {
    // Five items in ascending age order give the default slider five steps, each with its own
    // badge.
    val items = com.microsoft.clarity.fx.a.b(
        c(age = 3),
        c(age = 5),
        c(age = 7),
        c(age = 12),
        c(age = 15)
    )
    // The default range starts with a selected age of 0.
    return a(items, selectedAge = 0)
}

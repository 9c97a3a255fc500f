/*
 * Draws a fixed 31 by 21 dp gradient badge that shows the age as "+N" in Persian digits. The
 * gradient colors come from ageColors, which turns the age into a pair of color resource ids
 * through getAgeColorIds and converts each id into a color.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.i2.l1
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.kl.a
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.x0.h
import com.lanlania.garlador.utils.extension.toPersianDigits

@Composable
fun AgeBadge(
    modifier: Modifier = Modifier,
    age: Int
) {
//    کارت رده سنی
    val colors = ageColors(age)
    // Keyed on age, so the label is rebuilt only when the age changes; for example, 12 becomes
    // "+12" before the digits are converted.
    val text = remember(age) { "+$age".toPersianDigits() }
    val shape = h.b(50)
    GradientBadge(
        brush = l1.a.j(l1.b, colors, 0.0f, 0.0f, 0, 14, null),
        modifier = modifier
            .width(31.dp)
            .height(21.dp),
        shape = shape
    ) {
        Text(
            text = text,
            color = c.a.a(),
            fontWeight = FontWeight.Companion.a(),
            style = m.a.f()
        )
    }
}

@Composable
fun ageColors(age: Int): List<w1> {
    // Keyed on age, so the id lookup reruns only when the age changes.
    val colorIds = remember(age) { com.microsoft.clarity.zx.d.S(age.getAgeColorIds()) }
    // The mapping keeps the order of the ids, so the first id becomes the first color handed to
    // the brush.
    return colorIds.map { com.microsoft.clarity.e3.c.a(it) }
}

// Gradient color resources for each age range
fun Int.getAgeColorIds(): List<Int> = when {
    // Branches are tried top to bottom and the first upper bound that fits wins. So 3 lands here,
    // 4 to 7 take the next pair, and 13 falls in the 15 branch. Zero and negative ages also take
    // this first pair, and anything above 15 takes the last one.
    this <= 3 -> listOf(a.q, a.p)
    this <= 7 -> listOf(a.h, a.i)
    this <= 12 -> listOf(a.D, a.C)
    this <= 15 -> listOf(a.u, a.t)
    else -> listOf(a.w, a.x)
}

/*
 * FilterMainBadge and SimpleBadge both hand off to FilterBadge and differ only in the color set
 * they pass. FilterBadge takes its border, background and text colors from that set.
 * getMainBadgeColors picks a set from isLight(v.a), while getBadgeColors always returns b.a.a().
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.pl.a
import com.microsoft.clarity.pl.b
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.microsoft.clarity.x0.h

@Composable
fun FilterMainBadge(
    modifier: Modifier = Modifier,
    value: String) {
    FilterBadge(modifier,value, getMainBadgeColors())
}


@Composable
fun SimpleBadge(
    modifier: Modifier = Modifier,
    value: String) {
    FilterBadge(modifier, value, getBadgeColors())
}

@Composable
fun FilterBadge(
    modifier: Modifier = Modifier,
    value: String,
    badgeColors: a) {
    val tokens = d.a
    // One shape value is shared by the border and the Badge, so the outline follows the badge's
    // edges.
    val shape = h.d(tokens.t())
    Badge(
        modifier = modifier.border(1.dp, badgeColors.b(), shape),
        backgroundColor = badgeColors.a(),
        shape = shape,
        padding = PaddingValues(tokens.k(), tokens.o())
    ) {
        Text(
            text = value,
            color = badgeColors.c(),
            style = m.a.e().copy(fontWeight = FontWeight.Companion.a())
        )
    }
}


@Composable
fun getBadgeColors(): a = b.a.a()

@Composable
fun getMainBadgeColors(): a =
        if (isLight(v.a))
            b.a.b()
        else
            b.a.a()

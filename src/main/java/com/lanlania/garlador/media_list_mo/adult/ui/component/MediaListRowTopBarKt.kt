/*
 * Draws a one-line title row with an optional trailing icon and an optional click handler that
 * covers the whole row. The title and the icon share one color, which defaults to the
 * theme-dependent value from defaultTextColor, and the horizontal padding comes from the dimens
 * object.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight

@Composable
fun MediaListTopBar(
	modifier: Modifier = Modifier,
	dimens: com.microsoft.clarity.fn.a,
	title: String,
	isIconVisible: Boolean,
	onClick: (() -> Unit)?,
	textColor: Color = defaultTextColor()
) {
	// The clickable modifier is chained only when onClick is non-null, so a row without a handler
	// gets no click semantics or ripple.
	Row(
		modifier = modifier
			.padding(horizontal = dimens.G())
			.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
	) {
		Text(
			text = title.trim(),
			modifier = Modifier.align(Alignment.i()),
			overflow = TextOverflow.b(),
			maxLines = 1,
			style = m.e().copy(color = textColor, fontWeight = FontWeight.a())
		)
		// This 8 dp gap is added even when the icon is hidden, which leaves trailing space after
		// the title.
		Spacer(modifier = Modifier.width(8.dp))
		if (isIconVisible) {
			Icon(
				imageVector = com.microsoft.clarity.g1.a.a(com.microsoft.clarity.f1.a.a),
				contentDescription = null,
				tint = textColor
			)
		}
	}
}

@Composable
private fun defaultTextColor(): Color {
	// Chooses between two colors depending on isLight(), and this value becomes the default color
	// for the title and the icon.
	val color = if (v.isLight()) c.a() else c.B()
	return color
}

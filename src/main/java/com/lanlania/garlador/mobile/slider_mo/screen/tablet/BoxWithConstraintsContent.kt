package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Lays [content] out in a column, handing it the enclosing constraints scope. */
fun BoxWithConstraintsContent(
	content: @Composable ColumnScope.(BoxWithConstraintsScope) -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = box@{
	// this@box is the BoxWithConstraintsScope receiver. It is passed explicitly because inside
	// Column the receiver is ColumnScope.
	Column {
		content(this@box)
	}
}

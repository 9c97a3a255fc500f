/*
 * Holds one shared composable lambda for lazy list or grid items that emits a Spacer with a plain
 * Modifier, giving it no size of its own.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMediaGridScreenKt {

	val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
		Spacer(Modifier)
	}
}

/*
 * Bottom content of the filter scaffold, drawn only when the screen configuration is unspecified:
 * a fixed-height spacer followed by an ApplyButton. The button's first callback applies the
 * filters through the view model, and its second sets the shared isVisible state to true.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.lanlania.garlador.search_mo.filter.ui.ApplyButton
import app.screen.ScreenConfiguration
import util.dp2px
import widgets.spacer

internal class FilterScaffoldContent(
    private val screenConfiguration: ScreenConfiguration,
    private val viewModel: FilterViewModel,
    private val isVisible: MutableState<Boolean>,
) : @Composable m_2.() -> Unit {
    @Composable
    override fun invoke(p1: m_2) {
        if (screenConfiguration.isUnspecified()) {
            spacer(
                Modifier.height(dp2px(2131166658))
            )

            ApplyButton(
                viewModel::onApplyFiltersClicked,
                { isVisible.value = true }
            )
        }
    }
}

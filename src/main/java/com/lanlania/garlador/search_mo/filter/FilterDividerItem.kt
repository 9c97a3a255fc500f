/*
 * Supplies the body of a lazy list item that draws FilterHeaderSection for one FilterHeader and
 * passes the two enabled-state callbacks through unchanged. The object itself is the composable
 * lambda. Compose calls invoke with the item scope, the current Composer and an Int of flags, and
 * the body then either skips or emits the section.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.filter.ui.FilterHeaderSection
import model.FilterHeader
import app.util2.AnalyticsUtils

internal class FilterDividerItem(
    private val header: FilterHeader,
    private val onApplyEnabledChange: (Boolean) -> Unit,
    private val onClearAllEnabledChange: (Boolean) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        valueFromInvoker: Int
    ) {
        // Skips only when 0x10 is set, 0x01 is clear and the composer reports skipping. For
        // example, 16 masks to 16 and may skip, while 17 masks to 17 and always draws.
        if ((valueFromInvoker and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The spacing is read from R.dimen.spacing_lg through the composer every time the
            // section is drawn, and changed = 0 passes no change flags down to
            // FilterHeaderSection.
            FilterHeaderSection(
                modifier = PaddingKt.k(
                    SizeKt.e(1.0f, Modifier),
                    0.0f,
                    0.0f,
                    0.0f,
                    AnalyticsUtils.dimension(
                        composer,
                        R.dimen.spacing_lg
                    ),
                    7
                ),
                header = header,
                onApplyEnabledChange = onApplyEnabledChange,
                onClearAllEnabledChange = onClearAllEnabledChange,
                composer = composer,
                changed = 0
            )
        }
    }
}

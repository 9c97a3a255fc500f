/*
 * Lays out the recent searches block: a title, then every stored term as a HistoryChip in a
 * wrapping row, with spacers around the chips. The class holds the term list and the click
 * callback. Its invoke extension is called from a grid item, which the caller makes span the whole
 * row.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.search_mo.R

/**
 * searchTerms is a snapshot list, so reading it inside invoke makes the section recompose when
 * terms are added or removed, even if the list instance stays the same.
 */
class RecentSearchesSection(
    private val searchTerms: SnapshotStateList<String>,
    private val onTermClick: (String) -> Unit,
) {


    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun LazyGridItemScope.invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.label_search_history_title),
                style = ResourceTextStyles.secondaryTextStyle,
                color = ColorPalette.paleBlue,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Flowing row for term chips
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Every chip gets the same onTermClick, and HistoryChip passes it its own term, so
                // a click reports exactly that string.
                for (term in searchTerms) {
                    HistoryChip(text = term, onClick = onTermClick)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

    }

}

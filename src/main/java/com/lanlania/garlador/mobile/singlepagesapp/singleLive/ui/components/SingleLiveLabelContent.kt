/*
 * Stacks a title and subtitle block above a LoadingOrTitle element, separated by a fixed 16.dp
 * gap.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SingleLiveLabelContent(
    modifier: Modifier,
    title: String,
    subtitle: String,
    showIcon: Boolean,
    caption: String
) {
    // SpaceBetween pushes the two blocks to the column's ends whenever the modifier makes the
    // column taller than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        TitleSubtitle(title, subtitle)

        Spacer(Modifier.height(16.dp))

        LoadingOrTitle(showIcon, caption)
    }
}

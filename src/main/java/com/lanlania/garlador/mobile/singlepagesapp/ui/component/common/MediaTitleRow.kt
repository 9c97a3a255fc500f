/*
 * Shows a title centred across the full width, at most two lines with an ellipsis after that. When
 * isFree is true, a badge and an 8 dp gap come before the title. The Row centres the badge and
 * title as one group.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge

@Composable
fun MediaTitleRow(
    modifier: Modifier = Modifier,
    isFree :Boolean,
    title :String,
) {
    Row(
        modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The spacer is added only with the badge, so a title without a badge has no leading gap.
        if (isFree) {
            // The badge aligns to the top of the row, not its vertical centre, so beside a
            // two-line title it lines up with the top edge.
            FreeBadge(Modifier.align(Alignment.Top),)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The Text has no weight, so it takes the width left after the badge. A long title wraps
        // there, and after two lines it is cut with an ellipsis. TextAlign.Center centres each
        // line within the text's own width.
        Text(
            text = title,
            style = m.b,
            color = b.a.t,
            fontWeight = FontWeight.a,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center
        )
    }
}

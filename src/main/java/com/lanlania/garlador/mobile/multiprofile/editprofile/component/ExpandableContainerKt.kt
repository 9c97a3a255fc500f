/*
 * Builds a collapsible section: a header row with a caption and an expand/collapse icon, and a
 * body column that is composed only while expanded. The caller owns the expanded flag and toggles
 * it through onClick, which both the header row and the icon button receive. contentPadding is
 * split up: top goes on the header, bottom on the outer column, and start/end on both header and
 * body. animateContentSize on the outer column animates the height change when the body appears or
 * disappears.
 */
@file:JvmName("ExpandableContainerKt")

package com.lanlania.garlador.mobile.multiprofile.editprofile.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.component.button.AppIconButton
import com.lanlania.garlador.mobile.multiprofile.ui.component.Caption

@Composable
fun ExpandableContainer(
    caption: String,
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable ColumnScope.() -> Unit
) {
    // Start and end are resolved against the current layout direction, so in a right-to-left
    // layout the start padding lands on the right edge.
    val layoutDirection = LocalLayoutDirection.current
    val startPadding = contentPadding.calculateStartPadding(layoutDirection)
    val endPadding = contentPadding.calculateEndPadding(layoutDirection)
    Column(
        modifier = modifier
            .animateContentSize()
            .padding(bottom = contentPadding.calculateBottomPadding())
    ) {
        // Both header and body build on this modifier, and each padding call returns a new chain,
        // so their paddings stay independent.
        val fillWidth = Modifier.fillMaxWidth()
        // The whole header row toggles the section, without a ripple indication.
        Row(
            modifier = fillWidth
                .padding(
                    start = startPadding,
                    top = contentPadding.calculateTopPadding(),
                    end = endPadding
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Caption(caption)
            // The icon reflects the current expanded flag and switches on each recomposition after
            // the caller toggles it.
            val painterResource_expandIconOutline =
                painterResource(if (expanded) R.drawable.ic_expanded else R.drawable.ic_collapsed)
            val iconPrimary = AppColors.iconTint
            AppIconButton(
                onClick,
                painterResource_expandIconOutline,
                stringResource(R.string.expand_collapse),
                tint = iconPrimary
            )
        }
        // When collapsed, the body leaves composition, so any state remembered inside content is
        // lost and starts fresh on the next expand.
        if (expanded) {
            Column(
                modifier = fillWidth.padding(start = startPadding, end = endPadding)
            ) {
                content()
            }
        }
    }
}

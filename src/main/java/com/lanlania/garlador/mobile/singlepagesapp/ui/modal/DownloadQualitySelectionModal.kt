/*
 * Shows a dialog that lists download quality options, each row giving a quality label and a size,
 * with thin dividers between rows. DownloadQualitySelectionModal puts a LazyColumn of
 * DownloadQualityItem rows inside AppDialogContainer, with a back button in the footer. A tap on a
 * row passes that row's DownloadQuality to onItemClick. Selection, back and close go out through
 * the three callbacks, and no state is kept here.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal

import model.DownloadQuality

import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.Colors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButtonDefaults
import com.lanlania.garlador.common_app.compose.utils.StringResolver

import kotlinx.collections.immutable.ImmutableList

import com.lanlania.garlador.mobile.R

import dialog.AppDialogContainer

/**
 * This 1.dp line in the theme divider colour is drawn once above the list and again after each
 * row.
 */
@Composable
private fun Divider(
    modifier: Modifier = Modifier
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = Colors.dividerColor
    )
}

@Composable
fun DownloadQualityItem(
    modifier: Modifier = Modifier,
    quality: String,
    size: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The vertical padding sits only on the quality text, so that text sets the row height and
        // CenterVertically centres the size text against it.
        val qualityModifier = Modifier.padding(
            vertical = 16.dp
        )
        Text(
            modifier = qualityModifier,
            color = AppTheme.colors.primaryText,
            text = quality,
            style = ModalTypography.body
        )

        // A fixed gap places the size right after the quality label instead of pushing it to the
        // far edge.
        Spacer(modifier = Modifier.width(16.dp))

        Text(
            color = Colors.secondaryText,
            text = size,
            style = ModalTypography.body
        )
    }
}

@Composable
fun DownloadQualitySelectionModal(
    modifier: Modifier = Modifier,
    items: ImmutableList<DownloadQuality>,
    onItemClick: (DownloadQuality) -> Unit,
    onBackClicked: () -> Unit,
    onClose: () -> Unit,
) {
    // The back button calls onBackClicked, while onClose goes to the container as onClosed, so
    // going back and closing stay separate events.
    AppDialogContainer(
        header = stringResource(id = R.string.download_quality),
        onClosed = onClose,
        modifier = modifier,
        footer = {
            val buttonModifier = Modifier
                .fillMaxWidth()

            AppButton(
                modifier = buttonModifier,
                onClick = onBackClicked,
                colors = AppButtonDefaults.buttonColors(),
                contentPadding = PaddingValues(vertical = 10.dp),
                textRes = R.string.back,
            )
        }
    ) {
        // With this top divider and one divider after each row, n items draw n+1 lines; three
        // qualities give four.
        Divider()
        LazyColumn {
            items(items) { item ->
                DownloadQualityItem(
                    modifier = Modifier.clickable {
                        // Each row's lambda holds its own item, so the click reports the exact
                        // DownloadQuality shown in that row.
                        onItemClick(item)
                    },
                    quality = StringResolver.resolve(item.quality),
                    size = StringResolver.resolve(item.size)
                )

                Divider()
            }
        }
    }
}

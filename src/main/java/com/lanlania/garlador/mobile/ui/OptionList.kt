/*
 * Renders a titled, scrollable list of selectable options inside the app theme. OptionsList stacks
 * a Title, a gap and a Divider, then a LazyColumn that emits one Option row per item and a closing
 * gap. Nothing here stores the selection: each row asks the caller's isSelected predicate, and
 * taps go straight to onChooseOption. The caller must therefore change whatever isSelected reads
 * for the check mark to move. All sizes come from OptionDimens.
 */
package com.lanlania.garlador.mobile.ui

import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.Colors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.common.dynamicPadding
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.util.getValue
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerIcons

/**
 * Draws a one-dp, full-width line in the surface color, used to separate the title from the
 * options.
 */
@Composable
fun Divider(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Colors.surface)

    )
}


@Composable
fun <T : OptionUiModel> Option(
    modifier: Modifier = Modifier,
    option: T,
    onClick: (T) -> Unit,
    isSelected: (T) -> Boolean,
    dimens: OptionDimens
) {

    // Keyed on option and isSelected, so passing a new lambda instance rebuilds the derived state.
    // derivedStateOf re-runs isSelected only when snapshot state it reads changes, so a predicate
    // over plain fields will not refresh checked on its own.
    val checked by remember(option, isSelected) { derivedStateOf { isSelected(option) } }
    val defaultPadding = 32.dp

    // The whole fixed-height row is the tap target, and onClick receives the same option instance
    // that the row shows.
    val updatedModifier = modifier
        .fillMaxWidth()
        .height(dimens.height)
        .clickable {
            onClick(option)
        }


    // Both children sit at the trailing edge, so the title and the check icon would overlap
    // without the title's end padding.
    Box(
        modifier = updatedModifier,
        contentAlignment = Alignment.CenterEnd
    ) {

        Text(
            text = option.title.getValue(),
            style = AppTypography.lable,
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = Colors.textColor,
            modifier = Modifier
                .padding()
                // Leaves room for the check icon while the option is selected
                .dynamicPadding {
                    PaddingValues(
                        end = if (!checked) 0.dp else {
                            defaultPadding
                        }
                    )
                },

            )

        if (checked) {
            // Sized with defaultPadding, the same value as the title's end padding, so the
            // reserved space equals the icon width.
            Icon(
                painter = painterResource(VideoPlayerIcons.CheckRounded),
                contentDescription = "",
                modifier = Modifier
                    .size(defaultPadding),
                tint = Colors.textColor
            )
        }


    }
}


/**
 * The modifier parameter applies only to the inner LazyColumn. The outer Column's width is always
 * dimens.width.
 */
@Composable
fun <T : OptionUiModel> OptionsList(
    modifier: Modifier = Modifier,
    dimens: OptionDimens,
    title: String,
    options: SnapshotStateList<T>,
    isSelected: (T) -> Boolean,
    onChooseOption: (T) -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .width(dimens.width),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Title(title = title, dimens = dimens)

            Spacer(
                modifier = Modifier
                    .height(dimens.verticalOptionsSpace)
            )

            Divider()

            LazyColumn(
                modifier = modifier
                    .width(dimens.width)
            ) {

                // Using the model's key keeps each row's identity stable while the
                // SnapshotStateList changes. LazyColumn rejects duplicate keys, so every option
                // needs a unique key. A single content type lets any row's composition be reused
                // for any other row.
                items(options,
                    key = { it.key },
                    contentType = { "OptionUiModel" }
                ) { item ->
                    Spacer(
                        modifier = Modifier
                            .height(dimens.verticalOptionsSpace)
                    )

                    // The caller's callbacks are passed through unchanged, so the selection logic
                    // lives entirely with the caller.
                    Option(
                        option = item,
                        onClick = onChooseOption,
                        isSelected = isSelected,
                        dimens = dimens
                    )
                }


                // Each option adds the gap above itself, so this extra item closes the list with
                // the same gap below the last row. Three options give four gaps.
                item {
                    Spacer(
                        modifier = Modifier
                            .height(dimens.verticalOptionsSpace)
                    )
                }


            }
        }
    }
}

/**
 * Uses the same height as an option row, and wrapContentHeight centers the text vertically inside
 * it.
 */
@Composable
fun Title(modifier: Modifier = Modifier, title: String, dimens: OptionDimens) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.height)
            .wrapContentHeight(Alignment.CenterVertically),
        text = title,
        style = AppTypography.title,
        fontWeight = FontWeight.ExtraBold,
        color = Colors.textColor
    )
}

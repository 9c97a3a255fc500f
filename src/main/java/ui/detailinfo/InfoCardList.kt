/*
 * Draws a rounded, divider-colored panel listing InfoCardData rows. Each row is a single Text
 * whose annotated string starts with an inline icon, then a grey "label: " and a bold value. The
 * icon is drawn by pairing a placeholder id in the string with an InlineTextContent map that uses
 * the same key. Text reserves space for that placeholder and draws the Icon in it. Icon size,
 * placeholder size and icon end padding switch between two sets based on dimens.isWideScreen.
 */
package ui.detailinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens2
import kotlinx.collections.immutable.ImmutableList
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles

@Composable
fun InfoCardList(
    modifier: Modifier,
    data: ImmutableList<InfoCardData>,
    dimens: DetailTabDimens2
) {
    // Padding comes after background, so the fill also covers the padded area. Rows are separated
    // by dimens.itemSpacing, and an empty list leaves only the padded panel.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ColorPalette.divider,
                shape = dimens.cornerShape
            )
            .padding(dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
    ) {
        data.forEach { item ->
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                // The leading icon is placed inline before the "label: value" text
                val annotatedText = buildAnnotatedString {
                    // This id must equal the key in inlineContentMap below, or Text has nothing to
                    // draw in this slot; "[]" is the alternate text given for the slot.
                    appendInlineContent(
                        id = "inlineIcon",
                        alternateText = "[]"
                    )
                    withStyle(
                        SpanStyle(color = ColorPalette.secondaryTextColor, fontWeight = FontWeight.Normal)
                    ) {
                        // The ": " separator is part of the grey label span, so only the value is
                        // bold.
                        append(stringResource(item.label) + ": ")
                    }

                    withStyle(
                        SpanStyle(color = ColorPalette.primaryTextColor, fontWeight = FontWeight.Bold)
                    ) {
                        append(item.value)
                    }
                }

                // Placeholder width equals icon size plus its end padding: wide gives 24 + 12 = 36
                // and narrow gives 20 + 8 = 28, and height equals the icon size. The placeholder
                // is sized in sp while the icon is sized in dp, so the two match only at a font
                // scale of 1. At larger font scales the placeholder leaves extra space around the
                // icon.
                val inlineContentMap = mapOf(
                    "inlineIcon" to InlineTextContent(
                        placeholder = Placeholder(
                            width = if (dimens.isWideScreen) 36.sp else 28.sp,
                            height = if (dimens.isWideScreen) 24.sp else 20.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // The label string also serves as the icon's content description, and the
                        // tint comes from LocalAppColors.current rather than ColorPalette.
                        Icon(
                            painter = painterResource(id = item.icon),
                            contentDescription = stringResource(item.label),
                            modifier = Modifier.padding(end = if (dimens.isWideScreen) 12.dp else 8.dp).size(if (dimens.isWideScreen) 24.dp else 20.dp),
                            tint = LocalAppColors.current.iconTint
                        )
                    }
                )
               // Each row's "inlineIcon" id is resolved against the map built for that same item,
               // which is why every row shows its own icon.
               Text(
                    text = annotatedText,
                    modifier = Modifier.fillMaxWidth(),
                    style = ResourceTextStyles.secondaryTextStyle,
                    fontSize = dimens.labelFontSize,
                    lineHeight = dimens.lineHeight,
                    inlineContent = inlineContentMap
                )
            }
        }
    }
}

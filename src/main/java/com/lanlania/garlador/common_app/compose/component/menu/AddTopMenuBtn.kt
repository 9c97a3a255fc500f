/*
 * Draws a single-line card with a faint border and a translucent background whose label ends with
 * an arrow icon drawn inside the text itself. The label and the icon are joined in one annotated
 * string, and the inline-content map supplies the composable for the placeholder key, so Text lays
 * out the icon as if it were one more glyph of the label.
 */
package com.lanlania.garlador.common_app.compose.component.menu

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

/**
 * Used as both the width and the height of the icon placeholder, so the arrow takes a 20sp square
 * whatever the font size of the label style.
 */
private val fontSize = 20.sp
@Composable
fun AddTopMenuBtn(modifier: Modifier, text: String?) {
    val moreIconLambda: @Composable (String) -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_arrow_more), contentDescription = "more",
            tint = AppColors.content)
    }
    // The arrow icon is placed inline right after the text
    val annotatedText = buildAnnotatedString {
        // A null label becomes an empty string, so only the arrow is shown.
        append(text ?: "")
        // This key must match the key in the inlineContent map below, or Text has nothing to draw
        // in the placeholder.
        appendInlineContent("moreArrow")
    }
    val inlineContent = mapOf(
        Pair(
            "moreArrow",
            InlineTextContent(
                Placeholder(fontSize, fontSize, PlaceholderVerticalAlign.TextCenter),
                moreIconLambda
            )
        )
    )
    Card(
        modifier = modifier.border(
            width = 1.dp,
            AppColors.content.copy(alpha = 0.3f),
            RoundedCornerShape(12.dp)
        ),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface.copy(alpha = 0.3f))
    ) {
        Text(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 6.dp,
                end = 12.dp,
                bottom = 6.dp,
            ),
            color = AppColors.content,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypography.label,
            text = annotatedText,
            inlineContent = inlineContent,
        )
    }
}

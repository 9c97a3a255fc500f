/*
 * Draws one horizontal card row inside a caller's Box: an optional icon with a gap after it, then
 * a title that fills the remaining width. The instance holds the card item, the icon flag and the
 * title, and is called like a function with a BoxScope, so it can only run from inside a Box
 * content lambda. Padding, icon size, gap and text style all come from the CardItem.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

class CardLayoutContent(private val content : CardItem, private val showIcon : Boolean,
    private val title: String) {
    @Composable
    operator fun invoke(
        scope: BoxScope
    ) {
        Row(
            modifier = with(scope) {
                Modifier
                    .padding(content.padding)
                    .fillMaxWidth()
                    .align(Alignment.Center)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showIcon is false neither the icon nor its spacer is emitted, so the title
            // starts right at the padded edge with no gap.
            if (showIcon) {
                // -------- Icon (fixed size) --------
                Icon(
                    painter = painterResource(R.drawable.ic_launcher_foreground),
                    contentDescription = "",
                    modifier = Modifier.size(content.iconSize),
                    tint = Color.Unspecified
                )

                // The gap width is content.spacing and exists only alongside the icon.
                androidx.compose.foundation.layout.Spacer(
                    Modifier.width(content.spacing)
                )
            }
            // -------- Title (takes remaining space) --------
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = content.textStyle,
                textAlign = TextAlign.Start
            )
        }
    }
}

/*
 * Draws one centered, full-width text row that runs onRemoveClicked when tapped. Each row can
 * override the text and the style.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.own_list_mo.R

/** One row of the kids remove sheet: its text (remove unless given), a click runs it. */
@Composable
fun RemoveLayout(
    text: String = stringResource(R.string.remove),
    onRemoveClicked: () -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
) {
    // clickable comes before padding, so the 12 dp above and below the text are part of the touch
    // area too.
    Text(
        text = text,
        style = textStyle,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onRemoveClicked).padding(vertical = 12.dp)
    )
}

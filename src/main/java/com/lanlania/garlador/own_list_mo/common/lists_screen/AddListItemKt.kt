/*
 * Renders the empty-lists prompt: a centred column of an illustration, a subtitle and a
 * create-list button whose tap calls addList. Sizes, text style and compact mode come from an
 * AddListItemStyle, which by default is built from the current LocalAppWindowSizeClass.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.R as RCommon
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.own_list_mo.R

@Composable
fun AddListItem(
    modifier: Modifier,
    style: AddListItemStyle = LocalAppWindowSizeClass.current.let { windowSizeClass ->
        remember { AddListItemStyle(windowSizeClass) }
    },
    addList: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.vec_lists_illustration),
            contentDescription = null,
            modifier = Modifier.size(style.imageSize.dp)
        )

        // The two fixed 20dp spacers set the gap above and below the subtitle.
        Spacer(modifier = Modifier.size(20.dp))

        Text(
            text = stringResource(id = RCommon.string.component__spotlist__subtitle),
            style = style.textStyle
        )

        Spacer(modifier = Modifier.size(20.dp))

        // On compact windows the button fills the column's width; otherwise it is fixed at
        // style.buttonWidth, 342dp, and centred by the column.
        ButtonWithIcons(
            modifier = if (style.isCompact) Modifier.fillMaxWidth() else Modifier.width(width = style.buttonWidth.dp),
            onClick = addList,
            colors = secondaryButtonColors(),
            textRes = RCommon.string.label_control__create_list
        )
    }
}

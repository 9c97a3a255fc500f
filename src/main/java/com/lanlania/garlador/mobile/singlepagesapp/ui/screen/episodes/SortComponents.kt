/*
 * Provides the episode sort pieces: a popup that hosts the sort content, a rounded card that turns
 * the selected SortOrder into a descending flag for the playback options content, and an option
 * button that marks its choice with a tick. No selection state is held here; callers pass the
 * current order in and get clicks back through callbacks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import app.episodes.SortOrder
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen.PlaybackOptionsLambda

/**
 * Shows the sort options in a popup anchored to the top end; the passed [modifier] is not used.
 */
@Composable
internal fun SortPopup(
    modifier: Modifier = Modifier,
    sortType: SortOrder,
    onDescendingClick: () -> Unit,
    onAscendingClick: () -> Unit,
    onDismiss: () -> Unit,
    offset: IntOffset
) {
    // Anchored to the parent's top-end corner and shifted by offset; a dismiss request on the
    // popup, such as a tap outside it, calls onDismiss.
    Popup(
        offset = offset,
        alignment = Alignment.TopEnd,
        onDismissRequest = onDismiss
    ) {
        EpisodesTabContent(
            modifier = Modifier,
            sortType = sortType,
            onAscendingClick = onAscendingClick,
            onDismiss = onDismiss,
            onDescendingClick = onDescendingClick
        )
    }
}

@Composable
internal fun SortOrderSelector(
    modifier: Modifier,
    selected: SortOrder,
    onDescendingClick: () -> Unit,
    onAscendingClick: () -> Unit,
) {
    // Only Descending sets the flag; any other SortOrder value is treated as ascending.
    val isDescending = selected == SortOrder.Descending
    Card(
        modifier = modifier
            .width(200.dp)
            .wrapContentSize(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors().copy(containerColor = ColorPalette.slateBlue)
    ) {
        // Arguments are positional: the descending flag, then the ascending handler, then the
        // descending handler, which is the reverse of this function's own parameter order.
        PlaybackOptionsLambda(
            isDescending,
            onAscendingClick,
            onDescendingClick
        )
    }
}

/**
 * One tappable option row with the label at the start and a tick at the end only while selected.
 */
@Composable
fun ChoiceTextButton(text: String, selected: Boolean, onClick: () -> Unit) {
    // RectangleShape gives square press feedback, and the 16dp padding surrounds both the label
    // and the tick.
    TextButton(
        contentPadding = PaddingValues(16.dp),
        shape = RectangleShape,
        onClick = onClick
    ) {
        // The label and the tick share this white, so the selected mark matches the text.
        val onItemColor = ColorPalette.white
        Text(
            modifier = Modifier.height(24.dp),
            text = text,
            style = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 12.sp),
            color = onItemColor
        )
        // The weighted spacer takes the free width left in the button's row, pushing the tick to
        // the far end.
        Spacer(modifier = Modifier.weight(1f))
        if (selected)
            Icon(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = null,
                tint = onItemColor
            )
    }
}

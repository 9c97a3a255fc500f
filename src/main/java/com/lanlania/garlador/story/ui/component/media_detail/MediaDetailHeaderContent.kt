/*
 * Lays out the header of the story detail sheet in one padded column: an optional logo, the title,
 * the description, a row of play and add-to-list buttons, and an optional detail button. Which
 * parts appear depends only on fields of the StoryUiModel. Every button reports its tap to the
 * StoryActionListener, passing the same model.
 */
package com.lanlania.garlador.story.ui.component.media_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.story.R
import com.lanlania.garlador.story.StoryActionListener
import com.lanlania.garlador.story.model.StoryUiModel
import components.actionButtonColors
import image.RemoteImage
import style.primaryButtonColors
import style.secondaryButtonColors
import app.navigation.helpers.IdParser
import app.ui.compose.ColorPalette
import theme.LocalExtendedColors
import app.ui.compose.ResourceTextStyles

@Composable
internal fun MediaDetailHeaderContent(
    modifier: Modifier,
    storyUiModel: StoryUiModel,
    onAction: StoryActionListener
) {
    Column(
        modifier = modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The logo and its spacer appear only for a non-blank URL, so an empty or whitespace URL
        // leaves no gap above the title.
        if (storyUiModel.logoImageUrl.isNotBlank()) {
            RemoteImage(Modifier, storyUiModel.logoImageUrl)
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The title is capped at two lines with an ellipsis and is always laid out right to left,
        // whatever the locale.
        Text(
            text = storyUiModel.title,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ResourceTextStyles.titleTextStyle.copy(
                fontSize = 18.sp,
                textDirection = TextDirection.Rtl
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The description follows the same rules but allows three lines at a smaller size. No
        // spacer follows it because the buttons add their own top padding.
        Text(
            text = storyUiModel.description,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.textPrimary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = ResourceTextStyles.bodyTextStyle.copy(
                fontSize = 12.sp,
                textDirection = TextDirection.Rtl
            ),
        )
        // Each button has weight 1f, so two buttons split the row evenly around the 16dp gap and a
        // single button fills the row. With neither button, the row is empty.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A null playButtonName hides the play button; otherwise the name goes through
            // IdParser.resolve before display. The play icon is shown only when showPlayIcon is
            // true.
            storyUiModel.playButtonName?.let {
                ButtonWithIcons(
                    modifier = Modifier.weight(1f).padding(top = 16.dp),
                    colors = primaryButtonColors(),
                    text = IdParser.resolve(it),
                    onClick = { onAction.onPlay(storyUiModel) },
                    iconRes = if (storyUiModel.showPlayIcon) R.drawable.play_button else null
                )
            }
            // The add-to-list label comes from a string resource rather than from the model.
            if (storyUiModel.addToPlayListEnabled) {
                ButtonWithIcons(
                    modifier = Modifier.weight(1f).padding(top = 16.dp),
                    text = stringResource(R.string.add_to_my_garlador_list),
                    colors = secondaryButtonColors(),
                    onClick = { onAction.onAddToPlaylist(storyUiModel) }
                )
            }
        }
        // A null detailButton removes both the button and the 16dp spacer above it.
        storyUiModel.detailButton?.let {
            Spacer(modifier = Modifier.height(16.dp))
            // Using fillMaxWidth and then wrapContentWidth(Start) lets the button keep its own
            // width while sitting at the start edge of the full row. Its ten positional colours
            // are palette colours, except one outline from LocalExtendedColors and the last two,
            // which are null.
            ButtonWithIcons(
                modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.Start),
                colors = actionButtonColors(
                    ColorPalette.background,
                    ColorPalette.textPrimary,
                    ColorPalette.background,
                    LocalExtendedColors.current.outline,
                    ColorPalette.background,
                    ColorPalette.textDisabled,
                    ColorPalette.background,
                    ColorPalette.textPrimary,
                    null,
                    null
                ),
                text = IdParser.resolve(it),
                textStyle = ResourceTextStyles.bodyTextStyle.copy(color = ColorPalette.textHighlight),
                onClick = { onAction.onDetail(storyUiModel) },
                iconRes = R.drawable.story_show_more
            )
        }
    }
}
